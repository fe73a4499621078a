/*
 * A dialog button built as a frame layout of an image and a centred label, with a background
 * chosen by a yes or no kind. The label and kind can come from XML attributes, but the kind
 * reaches the image only when setInjector or setKind calls updateImage. Clicks that reach a
 * listener play the button sound.
 */
package com.ralmeto.android.fishfarm2.ui.reusable;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.sound.SoundId;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.ui.InjectableView;

public class ButtonFlexible extends FrameLayout implements InjectableView {

    private InjectorBase injector;

    /**
     * Used when the XML gives no kind.
     */
    private ButtonKind kind = ButtonKind.yes;

    private ScaleAwareImageView imageView;
    private FontAwareTextView textView;

    public ButtonFlexible(Context context, AttributeSet set) {
        super(context, set);
        init(context);
        applyAttributes(context, set);
    }

    private void init(Context context) {
        inflateLayout(context);
        findViews();
        textView.setGravity(Gravity.CENTER);
    }

    private void applyAttributes(Context context, AttributeSet set) {
        TypedArray a = context.obtainStyledAttributes(set, R.styleable.ButtonFlexible);
        final int N = a.getIndexCount();
        for (int i = 0; i < N; i++) {
            int attr = a.getIndex(i);
            if (attr == R.styleable.ButtonFlexible_text) {
                String value = a.getString(attr);
                if (value != null) {
                    setText(value);
                }
            } else if (attr == R.styleable.ButtonFlexible_kind) {
                String value = a.getString(attr);
                if (value != null) {
                    // The XML value must match a constant name exactly, in the same case, such as
                    // "no".
                    ButtonKind k = ButtonKind.valueOf(value);
                    if (k != null) {
                        // Only stored here; the drawable changes when setInjector calls
                        // updateImage.
                        kind = k;
                    }
                }
            }
        }
        a.recycle();
    }

    /**
     * A null text (a dialog without its own button texts) keeps the label of the layout.
     */
    public void setText(String s) {
        if (s != null) {
            textView.setText(s);
        }
    }

    public void setKind(ButtonKind k) {
        this.kind = k;
        // Unlike a kind from XML, this swaps the drawable right away.
        updateImage();
    }

    private void updateImage() {
        imageView.setImageResource(kind.getDrawableRes());
    }

    private void inflateLayout(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.button_flexible, this);
    }

    private void findViews() {
        imageView = (ScaleAwareImageView) findViewById(R.id.flexiblebutton_image);
        textView = (FontAwareTextView) findViewById(R.id.flexiblebutton_text);
    }

    @Override
    public void setInjector(InjectorBase injector) {
        this.injector = injector;
        imageView.setInjector(this.injector);
        textView.setInjector(this.injector);
        // Applies the kind read in the constructor, which left the inflated image as it was.
        updateImage();
    }

    @Override
    public void applyLayout(Resources r, Point defaultScale) {
        textView.applyLayout(r, defaultScale);
        imageView.applyLayout(r, defaultScale);
    }

    @Override
    public boolean performClick() {
        // True only when an OnClickListener ran, so unhandled clicks make no sound.
        boolean res = super.performClick();
        if (res) {
            injector.getActivityInjector().getSoundPlayer().play(SoundId.Button);
        }
        return res;
    }

    public enum ButtonKind {
        yes, no;

        public int getDrawableRes() {
            // Only no has its own case; yes falls through to the yesbutton drawable.
            switch (ButtonKind.this) {
                case no:
                    return R.drawable.nobutton;
            }
            return R.drawable.yesbutton;
        }
    }

}
