/*
 * A help button built as a frame layout holding the help image and a stars image whose visibility
 * comes from the XML showStars attribute. The stars are placed by padding the help image on its
 * left and top, with offsets scaled from the stars drawable's intrinsic size. That placement runs
 * on applyLayout and once more on the first draw, so it also happens when applyLayout has not been
 * called.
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
import android.view.View;
import android.widget.FrameLayout;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.sound.SoundId;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.ui.InjectableView;
import com.ralmeto.android.fishfarm2.ui.layout.ViewUtils;

public class ButtonHelp extends FrameLayout implements InjectableView {

    private InjectorBase injector;

    private ScaleAwareImageView imageView;
    private ScaleAwareImageView stars;

    protected boolean needsLayout = true;

    public ButtonHelp(Context context, AttributeSet set) {
        super(context, set);
        init(context);
        applyAttributes(context, set);
    }

    private void init(Context context) {
        inflateLayout(context);
        findViews();
        // A ViewGroup skips onDraw by default; clearing this flag makes onDraw run, which the
        // first-draw placement needs.
        setWillNotDraw(false);
    }

    private void applyAttributes(Context context, AttributeSet set) {
        TypedArray a = context.obtainStyledAttributes(set, R.styleable.ButtonHelp);
        final int N = a.getIndexCount();
        for (int i = 0; i < N; i++) {
            int attr = a.getIndex(i);
            if (attr == R.styleable.ButtonHelp_showStars) {
                setStarsVisible(a.getBoolean(attr, false));
            }
        }
        a.recycle();
    }

    private void setStarsVisible(boolean value) {
        // INVISIBLE keeps the stars' space in the frame layout, unlike GONE.
        stars.setVisibility(value ? View.VISIBLE : View.INVISIBLE);
    }

    private void inflateLayout(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.button_help, this);
    }

    private void findViews() {
        imageView = (ScaleAwareImageView) findViewById(R.id.buttonhelp_image);
        stars = (ScaleAwareImageView) findViewById(R.id.buttonhelp_stars);
    }

    @Override
    public void setInjector(InjectorBase injector) {
        this.injector = injector;
        imageView.setInjector(this.injector);
        stars.setInjector(this.injector);
    }

    @Override
    public void applyLayout(Resources r, Point defaultScale) {
        imageView.applyLayout(r, defaultScale);
        stars.applyLayout(r, defaultScale);
        layoutStars();
    }

    protected void layoutStars() {
        Drawable d = stars.getDrawable();
        // Nothing is placed in the layout editor or before the stars have a drawable.
        if (isInEditMode() || d == null) {
            return;
        }

        int w = d.getIntrinsicWidth();
        int h = d.getIntrinsicHeight();
        // The left offset scales with the stars' width and the top one with their height.
        int l = ViewUtils.scaleDimension(injector, R.integer.rel_spa_control_buttonhelp_left_stars, w);
        int t = ViewUtils.scaleDimension(injector, R.integer.rel_spa_control_buttonhelp_top_stars, h);

        ViewUtils.setPadding(imageView, l, t, Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The flag is cleared first so the placement runs only on the first draw of this view.
        if (needsLayout) {
            needsLayout = false;
            layoutStars();
        }
        super.onDraw(canvas);
    }

    @Override
    public boolean performClick() {
        // The sound plays only when super.performClick reports that an OnClickListener ran.
        boolean res = super.performClick();
        if (res) {
            injector.getActivityInjector().getSoundPlayer().play(SoundId.Button);
        }
        return res;
    }
}
