package com.ralmeto.android.fishfarm2.ui;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

/**
 * Hands the task to the renderer as its thumbnail task: the renderer takes its thumbnail size, then
 * runs the task on its thread after the work queued there before.
 */
class ThumbnailStartTask extends Task {
	private final Task task;

	ThumbnailStartTask(InjectorBase context, Task task) {
		super(context);
		this.task = task;
	}

	@Override
	protected void execute() {
		context.getActivityInjector().getViewManager().setThumbnailTask(task);
	}
}
