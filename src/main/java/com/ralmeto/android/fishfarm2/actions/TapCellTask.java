/*
 * First stage of the decoration cell pipeline. On execute it wraps the queued point, cell
 * coordinates and decoration in a CheckTapTask and posts it with runOnMainThread(false, ...) on
 * the background queue. The origin check therefore happens when that task runs.
 */
package com.ralmeto.android.fishfarm2.actions;

import android.graphics.Point;

import com.ralmeto.android.fishfarm2.decoration2.Decoration;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class TapCellTask extends Task {

	/**
	 * CheckTapTask and ReleaseIndexTask reach the loader through this field.
	 */
	final CollectionLoader owner;

	private final Point point;

	private final int cellX;
	private final int cellY;

	private final Decoration target;

	TapCellTask(
			CollectionLoader owner_,
			InjectorBase context,
			Point point_,
			int cellX_,
			int cellY_,
			Decoration target_
			) {
		super(context);

		owner = owner_;

		point = point_;

		cellX = cellX_;
		cellY = cellY_;

		target = target_;

	}

	@Override
	protected void execute() {
		Task checkTap = new CheckTapTask(this, context, point, cellX, cellY, target);
		this.context.getActivityInjector().getBackgroundQueue().runOnMainThread(false, checkTap);
	}
}
