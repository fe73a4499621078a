/*
 * Final step after a background cell's decoration load. It repeats CellCheckTask's
 * stored-thumbnail branch.
 */
package com.ralmeto.android.fishfarm2.actions;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.progressstate.LoadingStatus;
import com.ralmeto.android.fishfarm2.task.Task;

class CellCompleteTask extends Task {

	final CellCheckTask outer;

	private final int cellX;
	private final int cellY;

	private final int index;

	CellCompleteTask(
			CellCheckTask outer_,
			InjectorBase context,
			int cellX_,
			int cellY_,
			int index_
		) {
		super(context);

		outer = outer_;

		cellX = cellX_;
		cellY = cellY_;

		index = index_;
	}

	@Override
	protected void execute() {
		// A diagonal cell (cellX equal to cellY) shows the waitingForCloud status and its index is
		// not released here. Any other cell releases its index through CellTask's loader.
		if (cellX == cellY) {

			context.getActivityInjector().getUi().getHud().getStatusBar().show(
					new LoadingStatus(
							context,
							LoadingStatus.LoadingPhase.waitingForCloud,
							0));

		} else {
			 outer.outer.owner.releaseIndex(index);
		}
	}
}
