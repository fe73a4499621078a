/*
 * Queued between the genome and aquarium tasks in loadAfterRefresh. It forwards to an
 * EnableTanksTask on the view manager, which narrows the tab filter to tanks only.
 */
package com.ralmeto.android.fishfarm2.actions;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class TankSectionTask extends Task {

	final CollectionLoader loader;

	TankSectionTask(CollectionLoader collectionLoader, InjectorBase base) {
		super(base);
		this.loader = collectionLoader;
	}

	@Override
	protected final void execute() {
		context.getActivityInjector().getViewManager().queue(false, new EnableTanksTask(this, context));
	}

}
