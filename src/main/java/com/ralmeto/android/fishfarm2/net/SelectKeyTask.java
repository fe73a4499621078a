/*
 * Retry task that calls ActionHandler.restoreBlob again with the saved name, repeating the online
 * check before a BackupRequest is sent.
 */
package com.ralmeto.android.fishfarm2.net;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class SelectKeyTask extends Task {

    final ActionHandler handler;
    private final String key;

    SelectKeyTask(final ActionHandler owner, final InjectorBase context, final String key) {
        super(context);
        handler = owner;
        this.key = key;
    }

    @Override
    protected void execute() {
        this.handler.restoreBlob(this.key);
    }
}
