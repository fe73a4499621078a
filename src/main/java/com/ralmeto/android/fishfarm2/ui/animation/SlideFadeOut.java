/*
 * Slides a view while fading it out, then sets it GONE so it no longer takes any layout space.
 */
package com.ralmeto.android.fishfarm2.ui.animation;

import android.view.View;

public class SlideFadeOut extends SlideFadeTransition{
	
	/**
	 * Integer offsets widen to float, and opacity is fixed at 1 to 0.
	 */
	public SlideFadeOut(final int fromX,final int toX,final int fromY,final int toY, final int duration) {
		super(fromX, toX, fromY, toY, 1f, 0f, duration);
	}
	
	public SlideFadeOut(final float fromX,final float toX,final float fromY,final float toY,final float fromAlpha,final float toAlpha, final int duration) {
		super(fromX, toX, fromY, toY, fromAlpha, toAlpha, duration);
	}

	@Override
	void onStart(View view) {
	}

	@Override
	void onEnd(View view) {		
		view.setVisibility(View.GONE);
	}

}
