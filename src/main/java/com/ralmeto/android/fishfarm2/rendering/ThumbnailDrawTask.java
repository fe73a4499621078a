/*
 * The last hop of the thumbnail hand-off: posts the wrapped task back to the GameRenderer without
 * blocking, so it runs as a FrameTask or waits while paused.
 */
package com.ralmeto.android.fishfarm2.rendering;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class ThumbnailDrawTask extends Task {
	
	private final Task task;
	final ThumbnailTask parentTask;

	ThumbnailDrawTask(ThumbnailTask parentTask, InjectorBase context, Task task) {
		super(context);
		this.parentTask = parentTask;
		this.task = task;
	}

	@Override
	protected void execute() {
		parentTask.owner.postTask(false, task);
	}

}
