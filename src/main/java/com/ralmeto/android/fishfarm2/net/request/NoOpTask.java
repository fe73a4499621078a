/*
 * Fills the decline slot of the backup-found dialog; its execute body is empty, so declining
 * changes no game state.
 */
package com.ralmeto.android.fishfarm2.net.request;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class NoOpTask extends Task {
    final BackupDownloadTask request;

    NoOpTask(BackupDownloadTask request, InjectorBase appContext) {
        super(appContext);
        this.request = request;
    }

    @Override
    protected void execute() {
        //do nothing
    }
}
