/*
 * Positive-button task that tryShowOfferwall picks when neither surveys nor the offerwall is
 * available, so the dialog's confirm action does nothing because execute is empty.
 */
package com.ralmeto.android.fishfarm2.offerwall;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class NoneAction extends Task {

	private final OfferwallController controller;
	
	NoneAction(OfferwallController controller, InjectorBase game) {
		super(game);
		this.controller = controller;
	}
	
	/**
	 * do the closure action (nothing)
	 */
	@Override
	protected void execute() {
    	// do nothing
    }

}
