/*
 * Passes a slide animation's start and end events to the owning SlideTransition's hooks, then to
 * the caller's optional tasks. Repeat events are ignored.
 */
package com.ralmeto.android.fishfarm2.ui.animation;

import android.view.View;
import android.view.animation.Animation;

import com.ralmeto.android.fishfarm2.task.Task;

class SlideListener implements Animation.AnimationListener {
	
	final SlideTransition owner;
	private final View target;
	private final Task startAction;
	private final Task endAction;

    SlideListener(final SlideTransition owner,final View target,final Task startAction,final Task endAction) {
		this.owner = owner;
		this.target = target;
		this.startAction = startAction;
		this.endAction = endAction;
	}
    public void onAnimationEnd(Animation animation) {
    	// The owner's hook runs before the end task, and a null task is skipped.
    	owner.onEnd(target);
    	if(endAction != null)
    		endAction.run();
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    	owner.onStart(target);
		if(startAction != null)
			startAction.run();
    }

}
