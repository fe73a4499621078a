/*
 * Wraps a ProgressBar, inflated from a layout, inside a FrameLayout that carries a border
 * background, and exposes only its progress and maximum. Construction inflates the layout, binds
 * the bar and sets the border. The injector and layout hooks keep no state, so this view needs no
 * injector to show progress.
 */
package com.ralmeto.android.fishfarm2.ui.reusable;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.ui.InjectableView;

public class ProgressBarSmall extends FrameLayout implements InjectableView {
    private ProgressBar progressBar;

    public ProgressBarSmall(Context context) {
        super(context);
        initView(context);
    }

    public ProgressBarSmall(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
        applyAttributes(context, attrs);
    }

    public ProgressBarSmall(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        applyAttributes(context, attrs);
    }

    private void initView(Context context) {
        inflateView(context);
        bindViews();
        // The border drawable goes on this wrapper, not on the inner bar, so it frames the bar.
        setBackgroundResource(R.drawable.progressbar_small_border);
    }

    /**
     * The value is passed straight to the inner ProgressBar, which clamps it to the range from its
     * minimum up to its current maximum.
     */
    public void setProgress(int progress) { progressBar.setProgress(progress); }
    /**
     * Raise the maximum before setting a larger progress value, because the bar clamps progress
     * against the maximum in force at the time of the call.
     */
    public void setMaxProgress(int maxProgress) { progressBar.setMax(maxProgress); }

    private void applyAttributes(Context context, AttributeSet attrs) {

    }

    private void inflateView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.progressbar_small, this);
    }

    private void bindViews() {
        progressBar = (ProgressBar) findViewById(R.id.progressbar_small_progress);
    }

    @Override
    public void setInjector(InjectorBase injector) {

    }

    @Override
    public void applyLayout(Resources resources, Point dimensions) {

    }

    public void setGrayOut(boolean grayOut) {

    }

}
