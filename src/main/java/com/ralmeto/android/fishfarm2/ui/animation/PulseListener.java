/*
 * Runs a pulse animation's optional start and end tasks, each only when it is non-null. Repeats
 * are ignored, so the start task runs once and not on every pulse.
 */
package com.ralmeto.android.fishfarm2.ui.animation;

import android.view.animation.Animation;

import com.ralmeto.android.fishfarm2.task.Task;

class PulseListener implements Animation.AnimationListener {

	final PulseTransition owner;
	private final Task startAction;
	private final Task endAction;

    PulseListener(final PulseTransition owner,final Task startAction,final Task endAction) {
		this.owner = owner;
		this.startAction = startAction;
		this.endAction = endAction;
	}
    public void onAnimationEnd(Animation animation) {
    	if(endAction != null)
    		endAction.run();
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
		if(startAction != null)
			startAction.run();
    }

}
