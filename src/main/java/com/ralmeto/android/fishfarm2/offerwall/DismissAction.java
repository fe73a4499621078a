package com.ralmeto.android.fishfarm2.offerwall;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

/**
 * Action to do on message dismiss.
 */
class DismissAction  extends Task {
	private final OfferwallController controller;
	
	/**
	 * Dismissing has no effect here, unlike closing, which reaches onOfferwallClosed through
	 * CloseAction.
	 */
	DismissAction(OfferwallController controller, InjectorBase game) {
		super(game);
		this.controller = controller;
	}
	
	/**
	 * do the action.
	 */
	@Override
	protected void execute() {
		// do nothing
	}
}
