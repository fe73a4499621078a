/*
 * Lays a text label over a ScaleAwareImageView in a RelativeLayout and pushes the label down by a
 * fraction of the image's intrinsic height. XML attributes set the image, the text, the styles and
 * that fraction. The offset is computed in applyLayout and once more on the first draw, by which
 * time a drawable may be present. Subclasses can replace the inflation, the binding and
 * onViewReady. setInjector forwards the injector to both children.
 */
package com.ralmeto.android.fishfarm2.ui.reusable;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.ui.InjectableView;
import com.ralmeto.android.fishfarm2.ui.layout.ViewUtils;
import com.ralmeto.android.fishfarm2.ui.text.TextShadow;
import com.ralmeto.android.fishfarm2.ui.text.TextStyle;

public class ScaleAwareImageViewWithText extends RelativeLayout implements InjectableView {
    protected ScaleAwareImageView image;
    protected FontAwareTextView label;

    protected InjectorBase injector;

    /**
     * Fraction of the image's intrinsic height that becomes the label's top padding. It is read
     * from the XML as a percentage and is 0 when unset.
     */
    protected float relativeVerticalPosition;



    /**
     * Defaults that are applied to the label when the XML names no style.
     */
    protected TextStyle appearance = TextStyle.normalWide;
    protected TextShadow color = TextShadow.whiteShadow;

    public ScaleAwareImageViewWithText(Context context) {
        super(context);
        initView(context);
    }

    public ScaleAwareImageViewWithText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
        applyAttributes(context, attrs);
    }

    public ScaleAwareImageViewWithText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        applyAttributes(context, attrs);
    }


    protected void applyAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ScaleAwareImageViewWithText);

        // The text is collected during the loop and set only afterwards, so the label receives its
        // color and appearance before the text.
        String text = null;

        final int N = a.getIndexCount();
        for(int i = 0; i < N; ++i)
        {
            int attr = a.getIndex(i);
            if (attr == R.styleable.ScaleAwareImageViewWithText_image)
            {
                int imageId = a.getResourceId(attr, -1);
                if (imageId != -1)
                {
                    // This goes through the image's setImageResource, which stores only the id
                    // until a layout pass.
                    image.setImageResource(imageId);
                }
            }
            else if (attr == R.styleable.ScaleAwareImageViewWithText_text)
            {
                text = a.getString(attr);
            }
            else if (attr == R.styleable.ScaleAwareImageViewWithText_relativeVerticalPosition)
            {
                // The attribute is an integer percentage divided by 100, so 35 becomes 0.35.
                relativeVerticalPosition = a.getInt(attr, 0) / 100f;
            }
            else if (attr == R.styleable.ScaleAwareImageViewWithText_textAppearanceDefinition)
            {
                String enumName = a.getString(attr);
                if (enumName != null)

                {
                    TextStyle textStyle = TextStyle.valueOf(enumName);
                    if (textStyle != null)
                    {
                        appearance = textStyle;
                    }
                }
            }
            else if (attr == R.styleable.ScaleAwareImageViewWithText_textColorDefinition)
            {
                String enumName = a.getString(attr);
                if (enumName != null)

                {
                    TextShadow textColor = TextShadow.valueOf(enumName);
                    if (textColor != null)
                    {
                        color = textColor;
                    }
                }
            }
        }
        a.recycle();

        // Both styles are applied even when absent from the XML, using the field defaults. A null
        // text is passed through unchanged.
        label.setTextColorDefinition(color);
        label.setTextAppearanceDefinition(appearance);
        label.setText(text);

    }

    /**
     * Cleared on the first draw, so the offset computed in onDraw runs only once.
     */
    protected boolean needsLayout = true;



    protected void initView(Context context) {
        inflateView(context);
        bindViews();
        // This hook runs after binding, so subclasses can already use image and label.
        onViewReady();

        // A ViewGroup skips onDraw by default. Turning that off lets the first-draw offset run.
        setWillNotDraw(false);
    }

    protected void inflateView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_imageview_withtext, this);
    }

    protected void bindViews() {
        image = (ScaleAwareImageView) findViewById(R.id.imageviewwithtext_image);
        label = (FontAwareTextView) findViewById(R.id.imageviewwithtext_text);
    }

    protected void onViewReady() {
    }

    protected void applyRelativeOffset() {
        Drawable drWrapper = image.getDrawable();
        if ( drWrapper != null) {

            // With an intrinsic height of 200 and a position of 0.35, the top padding is 70
            // pixels, with the fraction truncated toward zero. Without a drawable, nothing
            // changes.
            int newSize = (int) (drWrapper.getIntrinsicHeight() * relativeVerticalPosition);
            setLabelTextSize(newSize);
        }
    }

    /**
     * The computed value is applied as the label's top padding. This method is protected, so
     * subclasses can override it.
     */
    protected void setLabelTextSize(int newSize) {


        ViewUtils.setPaddingTop(label, newSize);
    }


    @Override
    protected void onDraw(Canvas canvas) {

        if (needsLayout)
        {

            // The flag is cleared before computing, so the offset is tried only once even if the
            // image has no drawable yet.
            needsLayout = false;
            applyRelativeOffset();

        }

        super.onDraw(canvas);
    }

    @Override
    public void applyLayout(Resources resources, Point dimensions) {
        image.applyLayout(resources, dimensions);
        label.applyLayout(resources, dimensions);

        // The offset is recomputed after the image's layout, so it uses the drawable that layout
        // just set.
        applyRelativeOffset();

    }

    @Override
    public void setInjector(InjectorBase injector) {
        this.injector = injector;

        image.setInjector(this.injector);
        label.setInjector(injector);
    }

    public void setGrayOut(boolean grayOut) {

    }

    public void setText(String text) {
        label.setText(text);
    }

    public void setImageResource(int imageResourceId) {

        image.setImageResource(imageResourceId);
    }

    public Drawable getDrawable() {
        return image.getDrawable();
    }

}
