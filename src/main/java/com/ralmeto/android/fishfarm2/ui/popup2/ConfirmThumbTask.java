/*
 * Queues a ThumbUpdateTask through the updater's runOnMainThread so the owner popup's thumbnail is
 * rebuilt from its creature; it works like ConfirmTask but holds the popup directly.
 */
package com.ralmeto.android.fishfarm2.ui.popup2;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class ConfirmThumbTask extends Task {
	final EditCreaturesPopup owner;

	ConfirmThumbTask(EditCreaturesPopup owner,
			InjectorBase f2injector) {
		super(f2injector);
		this.owner = owner;
	}

	@Override
	protected void execute() {

		this.context.getActivityInjector().getUpdater()
				.runOnMainThread(true,  new ThumbUpdateTask(this, this.context));
	}
}
