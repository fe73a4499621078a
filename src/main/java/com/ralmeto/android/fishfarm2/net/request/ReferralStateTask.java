/*
 * Gives the referral list to the request's callback by setting the value before calling run, so
 * the callback reads the list it was handed. Nothing is delivered after a cancel or when no
 * callback was supplied.
 */
package com.ralmeto.android.fishfarm2.net.request;

import com.ralmeto.android.fishfarm2.net.ResponseList;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class ReferralStateTask extends Task {
    final ReferralStateRequest request;
    private final ResponseList items;

    ReferralStateTask(ReferralStateRequest request, InjectorBase appContext, ResponseList items) {
        super(appContext);
        this.request = request;
        this.items = items;
    }

    @Override
    protected void execute() {
        if (request.cancelled) return;
        if (request.callback == null) return;

        request.callback.setValue(items);
        request.callback.run();
    }
}
