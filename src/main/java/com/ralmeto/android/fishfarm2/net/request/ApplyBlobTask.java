/*
 * Applies a downloaded backup once the user accepts it: restores the stored values, then reports
 * success in a dialog.
 */
package com.ralmeto.android.fishfarm2.net.request;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.prefs.ValueStore;
import com.ralmeto.android.fishfarm2.task.Task;

class ApplyBlobTask extends Task {
    final BackupDownloadTask request;
    private final ValueStore payload;

    ApplyBlobTask(BackupDownloadTask request, InjectorBase appContext, ValueStore payload) {
        super(appContext);
        this.request = request;
        this.payload = payload;
    }

    @Override
    protected void execute() {
        // Restore runs before the success dialog, so the dialog only appears after restore returns
        // without throwing.
        context.getActivityInjector().getBackupRestorer().restore(payload);
        context.getActivityInjector().getDialogs().showRestoreSuccess();
    }
}
