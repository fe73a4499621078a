/*
 * Task whose execution makes the loader run processPendingItems, so that step can be scheduled on
 * a task queue.
 */
package com.ralmeto.android.fishfarm2.actions;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class RefreshTask extends Task {

	final CollectionLoader owner;

	RefreshTask(
			CollectionLoader owner_,
			InjectorBase context
		) {
		super(context);

		owner = owner_;

	}

	@Override
	protected void execute() {
		owner.processPendingItems();
	}
}
