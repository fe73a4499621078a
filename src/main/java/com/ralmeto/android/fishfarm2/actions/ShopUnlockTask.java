/*
 * Queued last in loadAfterRefresh, after every genome and aquarium task. It only forwards to a
 * ShopRefreshTask on the view manager queue, which turns the busy indicator off.
 */
package com.ralmeto.android.fishfarm2.actions;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class ShopUnlockTask extends Task {

	final CollectionLoader loader;

	ShopUnlockTask(CollectionLoader collectionLoader, InjectorBase base) {
		super(base);
		this.loader = collectionLoader;
	}

	@Override
	protected final void execute() {
		context.getActivityInjector().getViewManager().queue(false, new ShopRefreshTask(this, context));
	}

}
