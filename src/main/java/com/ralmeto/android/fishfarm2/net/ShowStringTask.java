/*
 * Retry task that calls ActionHandler.backupBlob again with the saved blob name, repeating the
 * online check before a BackupBlobRequest is sent.
 */
package com.ralmeto.android.fishfarm2.net;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class ShowStringTask extends Task {

    final ActionHandler handler;
    private final String text;

    ShowStringTask(final ActionHandler owner, final InjectorBase context, final String value) {
        super(context);
        handler = owner;
        text = value;
    }

    @Override
    protected void execute() {
        this.handler.backupBlob(this.text);
    }
}
