/*
 * Completion task for CheckTapTask's treasure load. It frees the cell index through the loader,
 * reached via CheckTapTask and then TapCellTask.
 */
package com.ralmeto.android.fishfarm2.actions;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class ReleaseIndexTask extends Task {

	final CheckTapTask outer;

	private final int index;

	ReleaseIndexTask(
			CheckTapTask outer_,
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
