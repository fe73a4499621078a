/*
 * Positive-button task that tryShowOfferwall picks when surveys are unavailable but the offerwall
 * is. Running it shows the offerwall through the session's monetization model, which it reads from
 * the task context at run time.
 */
package com.ralmeto.android.fishfarm2.offerwall;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

/**
 * closure to display the offerwall.
 */
class OfferwallAction extends Task {

	private final OfferwallController controller;
	
	OfferwallAction(OfferwallController controller, InjectorBase game) {
		super(game);
		this.controller = controller;
	}

	@Override
	protected void execute() {
		context.getSession().getModel().getMonetization().getOfferwall().show();
	}

}
