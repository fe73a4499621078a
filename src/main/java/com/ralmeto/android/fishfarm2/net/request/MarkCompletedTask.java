/*
 * Sets the owning BackupBlobRequest's completed flag, which stops its onFailure from showing the
 * backup error dialog.
 */
package com.ralmeto.android.fishfarm2.net.request;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class MarkCompletedTask extends Task {

	final BackupBlobRequest owner;

	MarkCompletedTask(BackupBlobRequest b, InjectorBase th) {
		super(th);
		owner = b;
	}

	@Override
	protected void execute() {
		owner.completed = true;
	}
}
