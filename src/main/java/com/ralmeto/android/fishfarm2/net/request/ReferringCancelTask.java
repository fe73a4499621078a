/*
 * Sets the cancelled flag of a ReferringStateRequest, after which ReferringStateTask skips the
 * callback and onFailure shows no error dialog.
 */
package com.ralmeto.android.fishfarm2.net.request;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class ReferringCancelTask extends Task {
    final ReferringStateRequest request;

    ReferringCancelTask(ReferringStateRequest request, InjectorBase appContext) {
        super(appContext);
        this.request = request;
    }

    @Override
    protected void execute() {
        request.cancelled = true;
    }
}
