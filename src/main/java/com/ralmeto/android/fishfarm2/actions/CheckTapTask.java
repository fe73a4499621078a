/*
 * Second stage of the decoration cell pipeline, posted by TapCellTask. If the view origin is
 * unchanged, it loads the treasure when no thumbnail is stored for the decoration's icon, and
 * ReleaseIndexTask frees the cell index after the load. Otherwise it frees the index at once.
 */
package com.ralmeto.android.fishfarm2.actions;

import android.graphics.Point;

import com.ralmeto.android.fishfarm2.decoration2.Decoration;
import com.ralmeto.android.fishfarm2.aj.itemset.ItemSet;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class CheckTapTask extends Task {

	final TapCellTask outer;

	private final Point point;

	private final int cellX;
	private final int cellY;

	private final Decoration target;

	CheckTapTask(
			TapCellTask outer_,
			InjectorBase context,
			Point point_,
			int cellX_,
			int cellY_,
			Decoration target_) {
		super(context);

		outer = outer_;

		point = point_;

		cellX = cellX_;
		cellY = cellY_;

		target = target_;

	}

	@Override
	protected void execute() {
		
		// only act if the screen still shows the position this task was queued for
		if (context.getMainScreenHolder().getScreen().getView().getOrigin().equals(point)) {
		
			int index = outer.owner.computePercent(cellX, cellY);
	
			if (!outer.owner.hasStoredThumbnail(
					 target.getIcon())) {
				outer.owner.loadTreasure(target, new ReleaseIndexTask(this, context, index));
			} else {
				outer.owner.releaseIndex(index);
			}
			
			// This renderer check runs whether or not a load was started above.
			if (target.hasRenderer()) {
				
				// The renderer is cleared only when its drawable reports being attached to a newly
				// created ItemSet. Otherwise the renderer is kept.
				if (target.getDrawable().isAttached(ItemSet.create())) {
					target.clearRenderer();
				}
			}
		}
	}
}
