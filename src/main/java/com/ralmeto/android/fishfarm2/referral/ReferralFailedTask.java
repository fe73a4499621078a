package com.ralmeto.android.fishfarm2.referral;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

/**
 * Runs when the referral record could not be stored.
 */
class ReferralFailedTask extends Task {

    ReferralFailedTask(final InjectorBase context) {
        super(context);
    }

    @Override
    protected void execute() {
        context.getActivityInjector().getDialogs().showReferralProvideFail("");
    }
}
