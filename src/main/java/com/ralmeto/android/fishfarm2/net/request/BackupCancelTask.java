/*
 * Marks a backup request as cancelled; BackupDownloadTask and BackupRequest.onFailure check the
 * flag and then drop the result or the error dialog.
 */
package com.ralmeto.android.fishfarm2.net.request;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class BackupCancelTask extends Task {
    final BackupRequest request;

    BackupCancelTask(BackupRequest request, InjectorBase appContext) {
        super(appContext);
        this.request = request;
    }

    @Override
    protected void execute() {
        request.cancelled = true;
    }
}
