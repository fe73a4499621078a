/*
 * Fades a view from fully transparent to fully opaque, and forces the view visible so that the
 * fade can be seen.
 */
package com.ralmeto.android.fishfarm2.ui.animation;

import android.view.View;

import com.ralmeto.android.fishfarm2.task.Task;

public class AlphaFadeIn extends AlphaTransition{
	
	public AlphaFadeIn(final int duration) {
		super(0f, 1f, duration);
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
		// A hidden view is not drawn, and a view animation starts only when its view is drawn, so
		// the view is made visible before the animation is started.
		view.setVisibility(View.VISIBLE);
		super.animate(view, startAction, endAction);
	}

}
