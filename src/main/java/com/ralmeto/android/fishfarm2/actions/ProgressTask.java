/*
 * Reports a precomputed dynamic-phase percent for one genome. TankSlotTask hands it to
 * scheduleUnlockAction, and it reaches the loader through TankSlotTask and its TankLoadTask.
 */
package com.ralmeto.android.fishfarm2.actions;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class ProgressTask extends Task {

	final TankSlotTask task;
	private final int progress;

	ProgressTask(TankSlotTask base, InjectorBase base2, int percent) {
		super(base2);
		task = base;
		this.progress = percent;
	}
	
	@Override
	protected final void execute() {
		task.task.loader.loadDynamicThumbnails(progress);
	}

}
