/*
 * A task that, when run, sets the gravel bottom's seed to the given index, clears all save-data
 * cache entries for its texture, then rebuilds the bottom's grid.
 */
package com.ralmeto.android.fishfarm2.render.bottom;

import com.ralmeto.android.fishfarm2.actions.CacheClearScope;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class SetLayerTask extends Task {

	private final int index;
	final GravelBottom bottom;

	SetLayerTask(GravelBottom bottom, InjectorBase injector, int index) {
		super(injector);
		this.bottom = bottom;
		this.index = index;
	}
	@Override
	protected void execute() {
		bottom.seed = index;
		context.getSaveData().invalidate(bottom.getTexture(), CacheClearScope.all);
		// Runs after the invalidation, so the rebuild follows the cleared cache.
		bottom.buildGrid();
	}
}
