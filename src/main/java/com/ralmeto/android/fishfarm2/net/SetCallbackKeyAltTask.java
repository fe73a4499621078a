/*
 * Retry task for ActionHandler.fetchPublished: it keeps the code, callback and flag from the first
 * call and calls fetchPublished again with them, so the online check runs again and the same
 * callback is handed to the new ReferralPublishedRequest.
 */
package com.ralmeto.android.fishfarm2.net;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;
import com.ralmeto.android.fishfarm2.task.ValueTask;

class SetCallbackKeyAltTask extends Task {

    final ActionHandler handler;
    private final String code;
    private final ValueTask<ResponseList> callback;
    private final boolean resetIfNeed;

    SetCallbackKeyAltTask(final ActionHandler owner, final InjectorBase context,
            final String code, final ValueTask<ResponseList> callback,
            final boolean resetIfNeed) {
        super(context);
        handler = owner;
        this.code = code;
        this.callback = callback;
        this.resetIfNeed = resetIfNeed;
    }

    @Override
    protected void execute() {
        this.handler.fetchPublished(this.code, this.callback, this.resetIfNeed);
    }

}
