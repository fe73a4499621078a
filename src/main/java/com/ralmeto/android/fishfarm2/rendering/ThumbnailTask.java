package com.ralmeto.android.fishfarm2.rendering;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

/**
 * Passes the thumbnail task on to the main thread. ThumbnailDrawTask then posts it to the owning
 * renderer.
 */
class ThumbnailTask extends Task {
	
	private final Task task;
	final GameRenderer owner;

	ThumbnailTask(GameRenderer owner, InjectorBase context, Task task) {
		super(context);
		this.owner = owner;
		this.task = task;
	}

	@Override
	protected void execute() {
		context.getActivityInjector().B().runOnMainThread(false, new ThumbnailDrawTask(this, context, task));
	}

}
