/*
 * Shows the no-backup dialog when BackupRequest finds no single backup record, passing the user id
 * that the request was made for.
 */
package com.ralmeto.android.fishfarm2.net.request;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class ClearBackupTask extends Task {
    final BackupRequest request;

    ClearBackupTask(BackupRequest request, InjectorBase appContext) {
        super(appContext);
        this.request = request;
    }

    @Override
    protected void execute() {
        context.getActivityInjector().getDialogs().showNoBackupDialog(request.userId);
    }
}
