/*
 * Clears the busy indicator that loadCollectionScreen set, once ShopUnlockTask, the last task
 * queued by loadAfterRefresh, forwards to it.
 */
package com.ralmeto.android.fishfarm2.actions;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class ShopRefreshTask extends Task {

	final ShopUnlockTask task;

	ShopRefreshTask(ShopUnlockTask base, InjectorBase base2) {
		super(base2);
		task = base;
	}

	@Override
	protected final void execute() {
		context.getNavigator().getBusyIndicator().setBusy(false);
	}

}
