/*
 * First hop of a collection aquarium's dynamic thumbnail load. loadAfterRefresh queues it on the
 * main-thread task queue, and it forwards its display size, 1-based index, total and tank to an
 * ItemLoadStep queued on the view manager.
 */
package com.ralmeto.android.fishfarm2.actions;

import android.graphics.Point;

import com.ralmeto.android.fishfarm2.aquarium.Aquarium;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class ItemLoadTask extends Task {

	/**
	 * Read by ItemLoadStep and ItemProgressTask through their task reference.
	 */
	final CollectionLoader loader;
	private final Point point;
	private final int index;
	private final int total;
	private final Aquarium tank;
	
	ItemLoadTask(CollectionLoader collectionLoader, InjectorBase base, Point point, int i, int size, Aquarium aquarium) {
		super(base);
		loader = collectionLoader;
		this.point = point;
		this.index = i;
		this.total = size;
		this.tank = aquarium;
	}
	
	@Override
	protected final void execute() {
		context.getActivityInjector().getViewManager().queue(false, new ItemLoadStep(this, context, point, index, total, tank));
	}

}
