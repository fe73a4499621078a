/*
 * Edits a name in a text field beside a pencil icon. Typing reaches a text watcher and taps on the
 * icon reach a click listener, and both are constructed with this view. XML style attributes are
 * first stored in fields, then applied to the field once parsing ends. setName writes text from
 * code, while setMaxLength and clearMaxLength swap the field's input filters. setInjector hands
 * the injector to both children and should precede applyLayout.
 */
package com.ralmeto.android.fishfarm2.ui.reusable;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Point;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.ui.InjectableView;
import com.ralmeto.android.fishfarm2.ui.text.TextShadow;
import com.ralmeto.android.fishfarm2.ui.text.TextStyle;

public class RenameView extends LinearLayout implements InjectableView {


    /**
     * Set by setTextChangedListener and null until then. It is package-visible, so classes in this
     * package can read it.
     */
    NameChangeListener listener;

    private InjectorBase injector;

    private ScaleAwareImageView pencilIcon;
    FontAwareEditText nameField;
    private TextStyle appearance;
    private TextShadow color;
    /**
     * Defaults to false, so the field keeps the gravity from its layout unless the centerName
     * attribute is true.
     */
    private boolean centered = false;

    public RenameView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Only this constructor reads attributes. A view built with the one-argument constructor keeps
     * appearance, color and centered at their defaults.
     */
    public RenameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        applyAttributes(context, attrs);
    }


    private void initView(Context context) {
        inflateView(context);
        bindViews();
        // Listeners are attached after binding, because both targets are looked up by
        // findViewById.
        attachListeners();
    }

    private void attachListeners() {

        nameField.addTextChangedListener(new RenameTextWatcher(this));

        pencilIcon.setOnClickListener(new RenameFocusClickListener(this));
    }


    private void applyAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RenameView);

        final int N = a.getIndexCount();
        for(int i = 0; i < N; ++i)
        {
            int attr = a.getIndex(i);
            if (attr == R.styleable.RenameView_textAppearanceDefinition)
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
            else if (attr == R.styleable.RenameView_textColorDefinition)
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
            else if (attr == R.styleable.RenameView_centerName)

            {
                centered = a.getBoolean(R.styleable.RenameView_centerName, false);
            }

        }
        a.recycle();

        // Parsed values are first stored and then applied once after the loop, so the order of
        // attributes in the XML makes no difference.
        applyTextStyle();
    }





    private void inflateView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_rename, this);
    }

    private void bindViews() {
        pencilIcon = (ScaleAwareImageView) findViewById(R.id.rename_view_pencil);
        nameField = (FontAwareEditText) findViewById(R.id.rename_view_text);

    }

    private void applyTextStyle() {
        // The null checks keep the field's own style for any attribute the XML did not set.
        if (appearance != null)
            nameField.setTextAppearanceDefinition(appearance);
        if (color != null)
            nameField.setTextColorDefinition(color);
        if (centered) {

            // Centers the text both horizontally and vertically, replacing any gravity the layout
            // gave the field.
            nameField.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

        }
    }


    public void setTextChangedListener(NameChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void setInjector(InjectorBase injector) {
        this.injector = injector;

        pencilIcon.setInjector(this.injector);
        nameField.setInjector(this.injector);
    }

    @Override
    public void applyLayout(Resources resources, Point dimensions) {
        nameField.applyLayout(resources, dimensions);
        pencilIcon.applyLayout(resources, dimensions);
    }

    public void setGrayOut(boolean grayOut) {

    }

    /**
     * This is an abstract class, not an interface, so callers supply a subclass.
     */
    public abstract static class NameChangeListener {
        public abstract void onNameChanged(String name);
    }


    public void setName(String name) {
        // A null name is treated as an empty name, so the field is cleared.
        if (name == null)
            name = "";

        // Text is replaced only when it differs, because setText fires the text watcher and resets
        // the cursor. For example, setting Nemo while the field already shows Nemo does nothing.
        if (!name.equals(nameField.getText().toString()))
            nameField.setText(name);

    }

    public void resetEditor() {
        nameField.releaseFocus();
    }

    public TextStyle getTextAppearanceDefinition() {
        // Returns the appearance parsed from the XML, not the field's live appearance, and it is
        // null when the attribute was absent.
        return appearance;
    }

    public void setMaxLength(int length) {
        // All existing filters are replaced by a single length filter. For example, a length of 12
        // truncates any input beyond 12 characters.
        InputFilter[] filterArray = new InputFilter[1];
        filterArray[0] = new InputFilter.LengthFilter(length);
        nameField.setFilters(filterArray);
    }

    public void clearMaxLength() {
        // Every other input filter on the field is dropped as well.
        nameField.setFilters(new InputFilter[0]); // removes the max length filter
    }

    public Paint getPaint() {
        return nameField.getPaint();
    }
}
