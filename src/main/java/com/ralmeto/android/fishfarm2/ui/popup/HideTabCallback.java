/*
 * Completion step for GetMoneyPopup.fadeInTab: marks the tab's controller fully out and sets the
 * faded view GONE so it no longer takes layout space.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import android.view.View;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;
import com.ralmeto.android.fishfarm2.ui.animation.TransitionController;

class HideTabCallback extends Task {
	final GetMoneyPopup popup;
	private final TransitionController animator;
	private final View view;
	
	HideTabCallback(GetMoneyPopup popup, InjectorBase injector, TransitionController animator, View view) {
		super(injector);
		this.popup = popup;
		this.animator = animator;
		this.view = view;
	}
	
	@Override
	protected void execute() 
	{
		animator.finishAnimatedOut();
		view.setVisibility(View.GONE);
	}
}
