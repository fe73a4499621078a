/*
 * Retry task for ActionHandler.checkInstalled, which calls it again with the saved code, callback
 * and flag so that the online check repeats.
 */
package com.ralmeto.android.fishfarm2.net;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;
import com.ralmeto.android.fishfarm2.task.ValueTask;
import com.ralmeto.android.fishfarm2.time.TimeValue;

class SetCallbackKeyTask extends Task {

    final ActionHandler handler;
    private final String code;
    private final ValueTask<TimeValue> callback;
    private final boolean resetIfNeed;

    SetCallbackKeyTask(final ActionHandler owner, final InjectorBase context,
            final String code, final ValueTask<TimeValue> calledOnError,
            final boolean resetIfNeed) {
        super(context);
        handler = owner;
        this.code = code;
        // The constructor's calledOnError argument is stored as callback and passed back to
        // checkInstalled unchanged.
        callback = calledOnError;
        this.resetIfNeed = resetIfNeed;
    }

    @Override
    protected void execute() {
        this.handler.checkInstalled(this.code, this.callback, this.resetIfNeed);
    }
}
