/*
 * Runs a posted task as its own small frame: the counter advances, the task runs and the caches
 * update. Then pendingCount drops, and a -1 left after resumeRendering's reset is pulled back to
 * 0.
 */
package com.ralmeto.android.fishfarm2.rendering;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class FrameTask extends Task {
	
	private final Task task;
	final BaseRenderer owner;
	
	FrameTask(BaseRenderer owner, InjectorBase context, Task task) {
		super(context);
		this.owner = owner;
		this.task = task;
	}

	@Override
	protected void execute() {
		owner.advanceFrame();
		task.run();
		owner.updateLayers();
		owner.pendingCount.decrementAndGet();
		owner.pendingCount.compareAndSet(-1, 0);
	}

}
