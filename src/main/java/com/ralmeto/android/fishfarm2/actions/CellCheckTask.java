/*
 * Second stage of the background cell pipeline, posted by CellTask. If the view origin still
 * matches the queued point, it loads the decoration and passes a CellCompleteTask to follow the
 * load. If a thumbnail is already stored, it finishes at once the same way CellCompleteTask does.
 */
package com.ralmeto.android.fishfarm2.actions;

import android.graphics.Point;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.progressstate.LoadingStatus;
import com.ralmeto.android.fishfarm2.task.Task;

class CellCheckTask extends Task {

	final CellTask outer;

	private final Point point;

	private final int cellX;
	private final int cellY;

	private final com.ralmeto.android.fishfarm2.background.Background cell;

	CellCheckTask(
		CellTask outer_,
		InjectorBase context,
		Point point_,
		int cellX_,
		int cellY_,
		com.ralmeto.android.fishfarm2.background.Background cell_) {
		super(context);

		outer = outer_;

		point = point_;

		cellX = cellX_;
		cellY = cellY_;

		cell = cell_;

	}

	@Override
	protected void execute() {

		// only act if the screen still shows the position this task was queued for
		if (context.getMainScreenHolder().getScreen().getView().getOrigin().equals(point)) {

			int index = outer.owner.computePercent(cellX, cellY);

			// The texture request is built only to check the thumbnail store.
			if (!outer.owner.hasStoredThumbnail(cell.createTextureRequest())) {
				outer.owner.loadDecoration(cell, new CellCompleteTask(this, context, cellX, cellY, index));
				
			} else {
				// A diagonal cell, such as 2,2, shows a waitingForCloud loading status with 0 and
				// does not free its index. Any other cell, such as 2,3, frees its index.
				if (cellX == cellY) {
					context.getActivityInjector().getUi().getHud().getStatusBar().show(
							new LoadingStatus(
									context,
									LoadingStatus.LoadingPhase.waitingForCloud,
									0));
				} else {
					outer.owner.releaseIndex(index);
				}
			}
		}
	}
}
