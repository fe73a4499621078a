/*
 * Base class for opacity transitions. animate builds an AlphaAnimation from the stored alpha range
 * and duration, attaches an AlphaListener and starts it on the view. Subclasses supply the
 * visibility changes made at the start and at the end.
 */
package com.ralmeto.android.fishfarm2.ui.animation;

import android.view.View;
import android.view.animation.AlphaAnimation;

import com.ralmeto.android.fishfarm2.task.Task;

public abstract class AlphaTransition extends ViewTransition {

	protected float fromAlpha;
	protected float toAlpha;
	/**
	 * Length of the animation in milliseconds, as passed to Animation.setDuration.
	 */
	protected int duration;
	
	public AlphaTransition(final float fromAlpha,final float toAlpha, final int duration) {
		this.fromAlpha = fromAlpha;
		this.toAlpha = toAlpha;
		this.duration = duration;
	}
	
	/**
	 * Called by AlphaListener when the animation starts and when it ends, each time before the
	 * caller's task for that event.
	 */
	abstract void onStart(final View view);
	abstract void onEnd(final View view);

	@Override
	public void animate(final View view,final Task startAction,final Task endAction) {
    	final AlphaAnimation alphaAnimation = new AlphaAnimation(fromAlpha, toAlpha); 
    	alphaAnimation.setDuration(duration);
    	alphaAnimation.setAnimationListener(new AlphaListener(this, view, startAction, endAction));
    	view.startAnimation(alphaAnimation);
	}
}
