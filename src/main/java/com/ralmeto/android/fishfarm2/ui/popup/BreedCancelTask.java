/*
 * Task passed to the purchase confirmation as its cancel action. Running it resets the player's
 * breeding progress and leaves the popup's parent selection as it was.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class BreedCancelTask extends Task {
	final BreedClickListener listener;

	BreedCancelTask(BreedClickListener listener, InjectorBase injector) {
		super(injector);

		this.listener = listener;
	}

	@Override
	protected void execute() {
		context.getActivityInjector().getGame().getPlayer().getBreedingProgress().reset();	
	}
}
