/*
 * Deferred task that completes a panel's inward transition by calling finishAnimatedIn on its
 * TransitionController; unlike ClosePanelTask, it changes no view's visibility.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;
import com.ralmeto.android.fishfarm2.ui.animation.TransitionController;

class RefreshPanelTask extends Task {
	private final TransitionController panel;
	final ShopPopup shop;
		
	RefreshPanelTask(ShopPopup shop, InjectorBase injector, TransitionController panel) {
		super(injector);
		this.shop = shop;
		this.panel = panel;
	}

	@Override
	protected void execute() {
		panel.finishAnimatedIn();
	}
}
