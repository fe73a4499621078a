/*
 * Task whose only work is to post a SecondThumbUpdateTask through the scheduler's runOnMainThread,
 * so the right thumbnail changes on the main thread.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class SecondThumbTask extends Task {
	
	final BreedPopup panel;

	SecondThumbTask(BreedPopup panel, InjectorBase injector) {
		super(injector);
		this.panel = panel;
	}

	@Override
	protected void execute() {
		context.getActivityInjector().getScheduler().runOnMainThread(true, new SecondThumbUpdateTask(this, context));
	}

}
