/*
 * Callback that GetMoneyPopup.fadeOutTab passes to the slide-in transition. It marks the tab's
 * controller fully in, so a later tryShowTab can fade that view out immediately.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;
import com.ralmeto.android.fishfarm2.ui.animation.TransitionController;

class ResetAnimationCallback extends Task {
	final GetMoneyPopup popup;
	private final TransitionController animator;
	
	ResetAnimationCallback(GetMoneyPopup popup, InjectorBase injector, TransitionController animator) {
		super(injector);
		this.popup = popup;
		this.animator = animator;
	}
	
	@Override
	protected void execute() 
	{
		animator.finishAnimatedIn();
	}
}
