/*
 * First stage of the gravel cell pipeline. On execute it wraps the queued point, cell coordinates
 * and gravel type in a TileCheckTask and posts it with runOnMainThread(false, ...) on the
 * background queue. The origin check therefore happens when that task runs.
 */
package com.ralmeto.android.fishfarm2.actions;

import android.graphics.Point;

import com.ralmeto.android.fishfarm2.gravel.GravelType;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class TileCellTask extends Task {

	/**
	 * TileCheckTask and ReleaseTileTask reach the loader through this field.
	 */
	final CollectionLoader owner;

	private final Point point;

	private final int cellX;
	private final int cellY;

	private final GravelType tile;

	TileCellTask(
			CollectionLoader owner_,
			InjectorBase context,
			Point point_,
			int cellX_,
			int cellY_,
			GravelType tile_
			) {
		super(context);

		owner = owner_;

		point = point_;

		cellX = cellX_;
		cellY = cellY_;

		tile = tile_;

	}

	@Override
	protected void execute() {
		Task checkTap = new TileCheckTask(this, context, point, cellX, cellY, tile);
		this.context.getActivityInjector().getBackgroundQueue().runOnMainThread(false, checkTap);
	}
}
