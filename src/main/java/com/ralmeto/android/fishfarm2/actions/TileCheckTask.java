/*
 * Second stage of the gravel cell pipeline, posted by TileCellTask. If the view origin still
 * matches the queued point, it loads the gravel when no thumbnail is stored for its texture, and
 * ReleaseTileTask frees the index after the load. Otherwise it frees the index at once.
 */
package com.ralmeto.android.fishfarm2.actions;

import android.graphics.Point;

import com.ralmeto.android.fishfarm2.gravel.GravelType;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class TileCheckTask extends Task {

	final TileCellTask outer;

	private final Point point;

	private final int cellX;
	private final int cellY;

	private final GravelType tile;

	TileCheckTask(
			TileCellTask outer_,
			InjectorBase context,
			Point point_,
			int cellX_,
			int cellY_,
			GravelType tile_) {
		super(context);

		outer = outer_;

		point = point_;

		cellX = cellX_;
		cellY = cellY_;

		tile = tile_;

	}

	@Override
	protected void execute() {
		
		// only act if the screen still shows the position this task was queued for
		if (context.getMainScreenHolder().getScreen().getView().getOrigin().equals(point)) {
		
			int index = outer.owner.computePercent(cellX, cellY);
	
			// The texture is created only for the thumbnail check. The gravel type itself goes to
			// loadGravel.
			if (!outer.owner.hasStoredThumbnail(tile.createTexture())) {
				outer.owner.loadGravel(tile, new ReleaseTileTask(this, context, index));
			} else {
				outer.owner.releaseIndex(index);
			}
		}
	}
}
