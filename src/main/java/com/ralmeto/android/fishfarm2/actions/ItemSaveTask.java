/*
 * Renders one aquarium's thumbnail through its panel after first running an optional task, passing
 * the refresh flag and callback on to renderThumbnail. requestItemLoad schedules it on the
 * navigator.
 */
package com.ralmeto.android.fishfarm2.actions;

import com.ralmeto.android.fishfarm2.aquarium.Aquarium;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class ItemSaveTask extends Task {

	final CollectionLoader loader;
	private final Task next;
	private final Aquarium tank;
	/**
	 * Carries requestItemLoad's addition flag into renderThumbnail.
	 */
	private final boolean forceRefresh;
	private final ThumbnailCallback callback;

	ItemSaveTask (CollectionLoader collectionLoader, InjectorBase base, Task task, Aquarium aquarium, boolean addition, ThumbnailCallback callback) {
		super(base);
		loader = collectionLoader;
		next = task;
		tank = aquarium;
		forceRefresh = addition;
		this.callback = callback;
	}

	@Override
	protected final void execute() {
		try {
			if (next != null) {
				next.run();
			}
			tank.getPanel().renderThumbnail(forceRefresh, callback);
		} catch (OutOfMemoryError e) {
			context.getActivityInjector().getMemoryManager().onOutOfMemory();
		}
	}

}
