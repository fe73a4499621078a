/*
 * First stage of the background cell pipeline. On execute it wraps the queued point, cell
 * coordinates and background in a CellCheckTask and posts it with runOnMainThread(false, ...) on
 * the background queue. The origin check therefore happens when the posted task runs.
 */
package com.ralmeto.android.fishfarm2.actions;

import android.graphics.Point;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class CellTask extends Task {

	/**
	 * CellCheckTask and CellCompleteTask reach the loader through this field, via their outer
	 * chain.
	 */
	final CollectionLoader owner;

	private final Point point;

	private final int cellX;
	private final int cellY;

	private final com.ralmeto.android.fishfarm2.background.Background cell;

	CellTask(
			CollectionLoader owner_,
			InjectorBase context,
			Point point_,
			int cellX_,
			int cellY_,
			com.ralmeto.android.fishfarm2.background.Background cell_
			) {
		super(context);

		owner = owner_;

		point = point_;

		cellX = cellX_;
		cellY = cellY_;

		cell = cell_;

	}

	@Override
	protected void execute() {
		Task checkTap = new CellCheckTask(this, context, point, cellX, cellY, cell);
		this.context.getActivityInjector().getBackgroundQueue().runOnMainThread(false, checkTap);
	}
}
