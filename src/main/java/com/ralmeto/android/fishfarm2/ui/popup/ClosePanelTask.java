/*
 * Deferred task that completes a panel's outward transition and then hides the given view with
 * GONE, so the view no longer takes layout space.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import android.view.View;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;
import com.ralmeto.android.fishfarm2.ui.animation.TransitionController;

class ClosePanelTask extends Task {
	private final TransitionController panel;
	private final View view;
	final ShopPopup shop;
		
	ClosePanelTask(ShopPopup shop, InjectorBase injector, TransitionController panel, View view) {
		super(injector);
		this.shop = shop;
		this.panel = panel;
		this.view = view;
	}

	@Override
	protected void execute() {
		// The transition is finalised before the view disappears.
		panel.finishAnimatedOut();
		view.setVisibility(View.GONE);
	}
}
