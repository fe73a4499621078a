/*
 * Completion task for TileCheckTask's gravel load. It frees the cell index through the loader,
 * reached via TileCheckTask and then TileCellTask.
 */
package com.ralmeto.android.fishfarm2.actions;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class ReleaseTileTask extends Task {

	final TileCheckTask outer;

	private final int index;

	ReleaseTileTask(
			TileCheckTask outer_,
			InjectorBase context,
			int index_
		) {
		super(context);

		outer = outer_;

		index = index_;
	}

	@Override
	protected void execute() {
		 outer.outer.owner.releaseIndex(index);
	}

}
