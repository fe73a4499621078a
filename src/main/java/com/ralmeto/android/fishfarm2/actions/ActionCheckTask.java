/*
 * Second stage of the fish cell pipeline, posted by ActionCellTask. If the view origin still
 * matches, it builds a neutral Genome that is given the fish twice. It then either schedules an
 * unlock, whose ReleaseActionTask frees the cell index afterwards, or frees the index at once when
 * a thumbnail is already stored.
 */
package com.ralmeto.android.fishfarm2.actions;

import android.graphics.Point;

import com.ralmeto.android.fishfarm2.breeding2.Fish;
import com.ralmeto.android.fishfarm2.breeding2.Genome;
import com.ralmeto.android.fishfarm2.breeding2.GenomeInfo;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class ActionCheckTask extends Task {

	final ActionCellTask outer;

	private final Point point;

	private final int cellX;
	private final int cellY;

	private final Fish action;

	ActionCheckTask(
			ActionCellTask outer_,
			InjectorBase context,
			Point point_,
			int cellX_,
			int cellY_,
			Fish action_) {
		super(context);

		outer = outer_;

		point = point_;

		cellX = cellX_;
		cellY = cellY_;

		action = action_;

	}

	@Override
	protected void execute() {
		
		// only act if the screen still shows the position this task was queued for
		if (context.getMainScreenHolder().getScreen().getView().getOrigin().equals(point)) {
		
			// The index is computed before the branch so that both paths free the same value.
			int index = outer.owner.computePercent(cellX, cellY);
	
			Genome genome =
					new Genome(context,
							action, action,
							GenomeInfo.neutral(context));
	
			// Without a stored thumbnail the index stays held until the scheduled unlock runs
			// ReleaseActionTask.
			if (!outer.owner.hasStoredThumbnail(
					 genome.getResources())) {
				outer.owner.scheduleUnlockAction(genome,
						new ReleaseActionTask(this, context, index), false);
			} else {
				outer.owner.releaseIndex(index);
			}
			
			// The genome lives only inside this method, so any model it built is dropped before
			// returning.
			if (genome.hasModel()) {
				// Release comes before clearModel, while the model can still be reached.
				genome.getModel().release();
					genome.clearModel();
		
			}
		}
	}
}
