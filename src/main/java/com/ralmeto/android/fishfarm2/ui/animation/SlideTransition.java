/*
 * Moves a view by pixel offsets over a set duration and draws it above other content while it
 * moves. The onStart and onEnd hooks do nothing here, and a subclass can override them.
 */
package com.ralmeto.android.fishfarm2.ui.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.ralmeto.android.fishfarm2.task.Task;

public class SlideTransition extends ViewTransition {

	protected float fromX;
	protected float toX;
	protected float fromY;
	protected float toY;
	protected int duration;
	
	public SlideTransition(final float fromX,final float toX,final float fromY,final float toY, final int duration) {
		this.fromX = fromX;
		this.fromY = fromY;
		this.toX = toX;
		this.toY = toY;
		this.duration = duration;
	}
	
	/**
	 * Package-private hooks that SlideListener calls before the caller's tasks.
	 */
	void onStart(final View view) {
	}
	
	void onEnd(final View view) {
	}
	
	@Override
	public void animate(final View view,final Task startAction,final Task endAction) {
    	final TranslateAnimation slideAnimation = new TranslateAnimation(fromX, toX, fromY, toY); 
    	slideAnimation.setDuration(duration);
    	// ZORDER_TOP draws the moving view over the other content, so the view is not covered
    	// while it passes it.
    	slideAnimation.setZAdjustment(Animation.ZORDER_TOP);
    	slideAnimation.setAnimationListener(new SlideListener(this, view, startAction, endAction));
    	view.startAnimation(slideAnimation);
	}
}
