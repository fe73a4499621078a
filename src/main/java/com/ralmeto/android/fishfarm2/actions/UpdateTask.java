/*
 * Runs an optional chained task, then has the decoration's renderer draw the decoration with the
 * context.
 */
package com.ralmeto.android.fishfarm2.actions;

import com.ralmeto.android.fishfarm2.decoration2.Decoration;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class UpdateTask extends Task {

	final CollectionLoader owner;

	private final Task next;

	private final Decoration target;

	UpdateTask(
			CollectionLoader owner_,
			InjectorBase context,
			Task next_,
			Decoration target_
		) {
		super(context);

		owner = owner_;

		next = next_;

		target = target_;
	}

	@Override
	protected void execute() {
		if (next != null) {
			next.run();
		}
		
		// No hasRenderer check is made here, unlike in CheckTapTask.
		target.getRenderer().draw(context, target);
	}
}
