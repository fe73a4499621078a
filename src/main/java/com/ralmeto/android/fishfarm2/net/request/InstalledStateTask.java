/*
 * Hands the primary time of the installed-state record to the request's callback. The value is set
 * first and then the callback runs, so run() sees the new time. Nothing is delivered if the
 * request was cancelled or has no callback.
 */
package com.ralmeto.android.fishfarm2.net.request;

import com.ralmeto.android.fishfarm2.net.ResponseRecord;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;
import com.ralmeto.android.fishfarm2.time.TimeValue;

class InstalledStateTask extends Task {
    final InstalledStateRequest2 request;
    private final ResponseRecord record;

    InstalledStateTask(InstalledStateRequest2 request, InjectorBase appContext, ResponseRecord record) {
        super(appContext);
        this.request = request;
        this.record = record;
    }

    @Override
    protected void execute() {
        if (request.cancelled) return;

        final TimeValue time = record.getPrimaryTime(true);
        if (request.callback == null) return;

        request.callback.setValue(time);
        request.callback.run();
    }
}
