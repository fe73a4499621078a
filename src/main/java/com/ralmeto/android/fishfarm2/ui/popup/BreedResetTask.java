/*
 * Task passed to the purchase confirmation as its reset action. Like the cancel task, running it
 * only resets the player's breeding progress.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class BreedResetTask extends Task {
	final BreedClickListener listener;

	BreedResetTask(BreedClickListener listener, InjectorBase injector) {
		super(injector);

		this.listener = listener;
	}

	@Override
	protected void execute() {
		context.getActivityInjector().getGame().getPlayer().getBreedingProgress().reset();	
	}
}
