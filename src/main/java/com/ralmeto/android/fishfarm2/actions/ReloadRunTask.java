/*
 * Main-queue task posted by ReloadCallback once a reload finishes. It calls the loader's tryUnlock
 * with the genome, the chained task and forceRefresh. The loader is reached through ReloadCallback
 * and ReloadWithFallbackTask.
 */
package com.ralmeto.android.fishfarm2.actions;

import com.ralmeto.android.fishfarm2.breeding.BaseGenome;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class ReloadRunTask extends Task {

	final ReloadCallback outer;

	private final BaseGenome model;

	private final Task next;

	private final boolean forceRefresh;

	ReloadRunTask(
			ReloadCallback outer_,
			InjectorBase context,
			BaseGenome model_,
			Task next_,
			boolean forceRefresh_
		) {
		super(context);

		outer = outer_;

		model = model_;

		next = next_;

		forceRefresh = forceRefresh_;
	}


	@Override
	protected void execute() {
		 outer.outer.owner.tryUnlock(model, next, forceRefresh);

	}
}
