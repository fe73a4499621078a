/*
 * Task run when the offerwall dialog closes: tryShowOfferwall hands it to showOfferwallDialog, and
 * it forwards to the controller's onOfferwallClosed hook, which does nothing in the base
 * controller.
 */
package com.ralmeto.android.fishfarm2.offerwall;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

/**
 * closure when offerwall was closed.
 */
class CloseAction extends Task {

	private final OfferwallController controller;
	
	CloseAction(OfferwallController controller, InjectorBase game) {
		super(game);
		this.controller = controller;
	}
	
	/**
	 * execute closure
	 */
	@Override
	protected void execute() {
		controller.onOfferwallClosed();
	}
}
