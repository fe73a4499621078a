/*
 * Reports a precomputed dynamic-phase percent on the loading view. ItemSaveTask runs it just
 * before rendering, and it reaches the loader through ItemLoadStep and ItemLoadTask.
 */
package com.ralmeto.android.fishfarm2.actions;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class ItemProgressTask extends Task {

	final ItemLoadStep step;
	private final int progress;

	ItemProgressTask(ItemLoadStep base, InjectorBase base2, int percent) {
		super(base2);
		this.step = base;
		this.progress = percent;
	}
	
	@Override
	protected final void execute() {
		step.task.loader.loadDynamicThumbnails(progress);
	}

}
