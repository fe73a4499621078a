/*
 * Sets the game's referral pending flag to true when run, reaching the referrals through the
 * injector context.
 */
package com.ralmeto.android.fishfarm2.referral;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class ApplyFlagOnceTask extends Task {

    final ReferralManager manager;

    ApplyFlagOnceTask(final ReferralManager owner, final InjectorBase context) {
        super(context);
        manager = owner;
    }

    @Override
    protected void execute() {
        this.context.getActivityInjector().getGame().getReferrals().setPending(true);
    }
}
