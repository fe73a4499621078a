/*
 * Task that hands its genome to the loader's loadGenome when it executes. This lets genome loading
 * be placed on a task queue like the other tasks here.
 */
package com.ralmeto.android.fishfarm2.actions;

import com.ralmeto.android.fishfarm2.breeding.BaseGenome;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class ExecuteModelTask extends Task {

	final CollectionLoader owner;

	private final BaseGenome model;

	ExecuteModelTask(
			CollectionLoader owner_,
			InjectorBase context,
			BaseGenome model_
			) {
		super(context);

		owner = owner_;

		model = model_;
	}

	@Override
	protected void execute() {

		  owner.loadGenome(model);

	}
}
