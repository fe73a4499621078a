/*
 * Task that forwards its screen point and runnable to the loader's loadAfterRefresh when it
 * executes, so that call can be queued. The runnable is passed on unchanged and is not run here.
 */
package com.ralmeto.android.fishfarm2.actions;

import android.graphics.Point;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class RunOnCellTask extends Task {

	final CollectionLoader owner;

	private final Point point;

	private final Runnable callback;

	RunOnCellTask(
			CollectionLoader owner_,
			InjectorBase context,
			Point point_,
			Runnable callback_
			) {
		super(context);

		owner = owner_;

		point = point_;

		callback = callback_;

	}

	@Override
	protected void execute() {

		owner.loadAfterRefresh(point, callback);
	}
}
