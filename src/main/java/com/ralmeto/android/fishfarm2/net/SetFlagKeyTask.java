/*
 * Retry task that calls ActionHandler.submitReferralCode again with the saved code and
 * resetIfNeed, repeating the online check before a ReferralCodeRequest is sent.
 */
package com.ralmeto.android.fishfarm2.net;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class SetFlagKeyTask extends Task {

    final ActionHandler handler;
    private final String code;
    private final boolean resetIfNeed;

    SetFlagKeyTask(final ActionHandler owner, final InjectorBase context,
            final String code, final boolean resetIfNeed) {
        super(context);
        handler = owner;
        this.code = code;
        this.resetIfNeed = resetIfNeed;
    }

    @Override
    protected void execute() {
        this.handler.submitReferralCode(this.code, this.resetIfNeed);
    }

}
