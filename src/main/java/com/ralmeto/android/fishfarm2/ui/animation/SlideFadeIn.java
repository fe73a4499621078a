/*
 * Slides a view while fading it in. The view is made visible before the animation is started and
 * again when it starts.
 */
package com.ralmeto.android.fishfarm2.ui.animation;

import android.view.View;

import com.ralmeto.android.fishfarm2.task.Task;

public class SlideFadeIn extends SlideFadeTransition{

	/**
	 * Integer offsets widen to float, and opacity is fixed at 0 to 1. The two constructors take
	 * different numbers of arguments, so a call never matches both.
	 */
	public SlideFadeIn(final int fromX,final int toX,final int fromY,final int toY, final int duration) {
		super(fromX, toX, fromY, toY, 0f, 1f, duration);
	}
	
	public SlideFadeIn(final float fromX,final float toX,final float fromY,final float toY,final float fromAlpha,final float toAlpha, final int duration) {
		super(fromX, toX, fromY, toY, fromAlpha, toAlpha, duration);
	}

	@Override
	void onStart(View view) {
		view.setVisibility(View.VISIBLE);
	}

	@Override
	void onEnd(View view) {		
	}

	@Override
	public void animate(View view, Task startAction, Task endAction) {
		// A hidden view is not drawn, so it is shown first to let the animation start.
		view.setVisibility(View.VISIBLE);
		super.animate(view, startAction, endAction);
	}

	
	
}
