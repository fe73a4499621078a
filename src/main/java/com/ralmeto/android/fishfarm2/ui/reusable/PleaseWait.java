/*
 * Shows a progress spinner next to a text label by inflating a layout into this FrameLayout and
 * binding its two children. Each constructor inflates and binds first. The XML-based constructors
 * then read styled attributes, which write to the already bound text view. Text and styling pass
 * through to the text view. setInjector must be called before applyLayout, because applyLayout
 * sizes the spinner from the text view's appearance through the injector.
 */
package com.ralmeto.android.fishfarm2.ui.reusable;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.ui.InjectableView;
import com.ralmeto.android.fishfarm2.ui.layout.ViewUtils;
import com.ralmeto.android.fishfarm2.ui.text.TextShadow;
import com.ralmeto.android.fishfarm2.ui.text.TextStyle;

public class PleaseWait extends FrameLayout implements InjectableView {
    private ProgressBar progressBar;
    private FontAwareTextView textView;

    /**
     * Used only to size the spinner in updateProgressSize. It is null until setInjector is called.
     */
    private InjectorBase injector;

    public PleaseWait(Context context) {
        super(context);
        initView(context);
    }

    public PleaseWait(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
        // Attributes are applied after initView because they write to textView, which stays null
        // until bindViews has run.
        applyAttributes(context, attrs);
    }

    public PleaseWait(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        applyAttributes(context, attrs);
    }

    private void initView(Context context) {
        inflateView(context);
        bindViews();
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PleaseWait);

        // Only the attributes actually present in the XML are visited, so an unset attribute
        // leaves the text view's own default in place.
        final int N = a.getIndexCount();
        for(int i = 0; i < N; ++i)
        {
            int attr = a.getIndex(i);
            if (attr == R.styleable.PleaseWait_text)
            {
                String text = a.getString(attr);
                if (text != null)
                {
                    setText(text);
                }
            }
            else if (attr == R.styleable.PleaseWait_textAppearanceDefinition)
            {
                String enumName = a.getString(attr);
                if (enumName != null)
                {
                    // The attribute string is matched against the enum constant names, so a value
                    // of normalWide selects TextStyle.normalWide.
                    TextStyle textStyle = TextStyle.valueOf(enumName);
                    if (textStyle != null)
                    {
                        textView.setTextAppearanceDefinition(textStyle);
                    }
                }
            }
            else if (attr == R.styleable.PleaseWait_textColorDefinition)
            {
                String enumName = a.getString(attr);
                if (enumName != null)
                {
                    // The color attribute is parsed as a TextShadow, the type the text view's
                    // color setter takes.
                    TextShadow textStyle = TextShadow.valueOf(enumName);
                    if (textStyle != null)
                    {
                        textView.setTextColorDefinition(textStyle);
                    }
                }
            }
        }
        // The TypedArray is recycled only after the loop, and it must not be read after this call.
        a.recycle();
    }


    public void setText(String text) {
        textView.setText(text);
    }

    public void setText(int resId) {
        textView.setText(resId);
    }

    private void inflateView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_pleasewait, this);
    }

    private void bindViews() {
        progressBar = (ProgressBar) findViewById(R.id.pleasewait_view_progress);
        textView = (FontAwareTextView) findViewById(R.id.pleasewait_view_text);
    }

    @Override
    public void setInjector(InjectorBase injector) {
        this.injector = injector;

        textView.setInjector(injector);
    }

    @Override
    public void applyLayout(Resources resources, Point dimensions) {

        // The text view is laid out first, so the spinner size computed next uses its current
        // appearance.
        textView.applyLayout(resources, dimensions);

        updateProgressSize();

    }

    public void setGrayOut(boolean grayOut) {

    }

    private void updateProgressSize() {
        // One scaled value comes from the text appearance and a relative size resource. It is used
        // for both width and height, which keeps the spinner square.
        int height = ViewUtils.getScaledDimension(injector, textView.getTextAppearanceDefinition(), R.integer.rel_size_textsize_pleasewait_progress);
        ViewUtils.setLayoutSize(progressBar, height, height);
    }

    public TextStyle getTextAppearanceDefinition() {
        return textView.getTextAppearanceDefinition();
    }

    public void setTextColorDefinition(TextShadow textColorDefinition) {
        textView.setTextColorDefinition(textColorDefinition);
    }

}
