/*
 * First stage of the fish cell pipeline. On execute it wraps the queued screen origin, cell
 * coordinates and fish in an ActionCheckTask and posts it with runOnMainThread(false, ...) on the
 * background queue, so the check runs later against the screen state at that time.
 */
package com.ralmeto.android.fishfarm2.actions;

import android.graphics.Point;

import com.ralmeto.android.fishfarm2.breeding2.Fish;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class ActionCellTask extends Task {

	/**
	 * ActionCheckTask and its ReleaseActionTask reach the shared loader through this field.
	 */
	final CollectionLoader owner;

	private final Point point;

	private final int cellX;
	private final int cellY;

	private final Fish action;

	ActionCellTask(
			CollectionLoader owner_,
			InjectorBase context,
			Point point_,
			int cellX_,
			int cellY_,
			Fish action_
			) {
		super(context);

		owner = owner_;

		point = point_;

		cellX = cellX_;
		cellY = cellY_;

		action = action_;

	}

	@Override
	protected void execute() {
		Task checkTap = new ActionCheckTask(this, context, point, cellX, cellY, action);
		this.context.getActivityInjector().getBackgroundQueue().runOnMainThread(false, checkTap);
	}
}
