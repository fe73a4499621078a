/*
 * Base class for transitions that move and fade a view at the same time. animate runs a
 * TranslateAnimation and an AlphaAnimation in one AnimationSet over the same duration. A
 * SlideFadeListener calls the subclass's start and end hooks and then the caller's tasks.
 */
package com.ralmeto.android.fishfarm2.ui.animation;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import com.ralmeto.android.fishfarm2.task.Task;

public abstract class SlideFadeTransition extends ViewTransition {
	
	protected float fromX;
	protected float toX;
	protected float fromY;
	protected float toY;
	protected float fromAlpha;
	protected float toAlpha;
	protected int duration;

	public SlideFadeTransition(final float fromX,final float toX,final float fromY,final float toY,
			final float fromAlpha,final float toAlpha, final int duration) {
		this.fromX = fromX;
		this.fromY = fromY;
		this.toX = toX;
		this.toY = toY;
		this.fromAlpha = fromAlpha;
		this.toAlpha = toAlpha;
		this.duration = duration;
	}
	
	abstract void onStart(final View view);
	abstract void onEnd(final View view);

	@Override
	public void animate(final View view,final Task startAction,final Task endAction) {
    	// Passing false lets each child keep its own interpolator instead of sharing the set's
    	// interpolator.
    	final AnimationSet animationSet = new AnimationSet(false);
    	// The offsets are absolute pixels from the view's laid-out position. For example, fromX
    	// -100 and toX 0 bring the view in from 100 px to the left.
    	final TranslateAnimation slideAnimation = new TranslateAnimation(fromX, toX, fromY, toY); 
    	final AlphaAnimation alphaAnimation = new AlphaAnimation(fromAlpha, toAlpha);
    	animationSet.addAnimation(slideAnimation);
    	animationSet.addAnimation(alphaAnimation);
    	// The duration is set on the set so that both children run equally long and end together,
    	// which gives a single end event.
    	animationSet.setDuration(duration);
    	animationSet.setAnimationListener(new SlideFadeListener(this, view, startAction, endAction));
    	view.startAnimation(animationSet);
	}
	
}
