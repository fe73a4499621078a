/*
 * A seek bar whose thumb, progress drawable and side padding are built through the injector. These
 * are rebuilt when setInjector is called and on each applyLayout, so the injector must be set
 * before any layout pass.
 */
package com.ralmeto.android.fishfarm2.ui.reusable;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.ui.InjectableView;
import com.ralmeto.android.fishfarm2.ui.layout.DrawableFactory;
import com.ralmeto.android.fishfarm2.ui.layout.ViewUtils;

public class Slider extends SeekBar implements InjectableView {
	private InjectorBase injector;
	
	public Slider(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public Slider(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public Slider(Context context) {
		super(context);
		init();
	}

	private void init() {
		
	}

	@Override
	public void setInjector(InjectorBase injector) {
		this.injector = injector;
		updateThumbAndSize();
	}

	public void setGrayOut(boolean grayOut) {
	}

	@Override
	public void applyLayout(Resources resources, Point screenSize) {
		updateThumbAndSize();
	}

	private void updateThumbAndSize() {
		setThumb(DrawableFactory.pressableButtonDrawable(injector));
		setProgressDrawable(DrawableFactory.progressBarDrawable(injector));
		// Padding is the resource value scaled against half the screen width; on a screen 1080
		// wide that base is 540. The same value is used on both sides.
		int horizontalPadding = ViewUtils.scaleDimension(injector, R.integer.rel_rad_screen_seekbar, injector.getMainScreenHolder().getScreenHolder().getScreenInfo().getSize().x / 2);
		ViewUtils.setHorizontalPadding(this, horizontalPadding, horizontalPadding);
	}
	
}
