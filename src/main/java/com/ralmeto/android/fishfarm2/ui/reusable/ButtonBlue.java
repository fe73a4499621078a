/*
 * A blue button built as a frame layout: it inflates an image and a centred label, takes the label
 * from the XML text attribute, passes the injector and layout scaling on to both children, and
 * plays the button sound when a click reaches a listener.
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
import com.ralmeto.android.fishfarm2.injector.base.InjectionException;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.ui.InjectableView;

public class ButtonBlue extends FrameLayout implements InjectableView {

    private InjectorBase injector;

    private ScaleAwareImageView imageView;
    private FontAwareTextView textView;

    public ButtonBlue(Context context, AttributeSet set) {
        super(context, set);
        // init must run first, since the attribute loop writes into the label view that findViews
        // looks up.
        init(context);
        applyAttributes(context, set);
    }

    private void init(Context context) {
        inflateLayout(context);
        findViews();
        textView.setGravity(Gravity.CENTER);
    }

    private void applyAttributes(Context context, AttributeSet set) {
        TypedArray a = context.obtainStyledAttributes(set, R.styleable.ButtonBlue);
        // getIndexCount counts only attributes set in the XML, so without a text attribute the
        // label from the inflated layout stays.
        final int N = a.getIndexCount();
        for (int i = 0; i < N; i++) {
            int attr = a.getIndex(i);
            if (attr == R.styleable.ButtonBlue_text) {
                String value = a.getString(attr);
                if (value != null) {
                    textView.setText(value);
                }
            }
        }
        // Returns the TypedArray for reuse; it must not be read after this.
        a.recycle();
    }

    private void inflateLayout(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as root adds the layout's views as children of this button, where
        // findViews finds them.
        inflater.inflate(R.layout.button_blue, this);
    }

    private void findViews() {
        imageView = (ScaleAwareImageView) findViewById(R.id.bluebutton_image);
        textView = (FontAwareTextView) findViewById(R.id.bluebutton_text);
    }

    @Override
    public void setInjector(InjectorBase injector) {
        this.injector = injector;
        imageView.setInjector(this.injector);
        textView.setInjector(this.injector);
    }

    @Override
    public void applyLayout(Resources r, Point defaultScale) {
        textView.applyLayout(r, defaultScale);
        imageView.applyLayout(r, defaultScale);
    }

    @Override
    public boolean performClick() {
        // super.performClick returns true only when an OnClickListener ran, so the sound plays
        // only for handled clicks; if the sound player can't be reached, the result is still
        // returned, without sound.
        boolean res = super.performClick();
        if (res) {
            try {
                injector.getActivityInjector().getSoundPlayer().play(SoundId.Button);
            } catch (InjectionException e) {
            }
        }
        return res;
    }

}
