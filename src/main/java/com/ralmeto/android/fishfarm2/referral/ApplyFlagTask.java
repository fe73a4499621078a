/*
 * Sets the game's referral pending flag to true through the injector context; running it more than
 * once leaves the flag true.
 */
package com.ralmeto.android.fishfarm2.referral;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class ApplyFlagTask extends Task {

    final ReferralManager manager;

    ApplyFlagTask(final ReferralManager owner, final InjectorBase context) {
        super(context);
        manager = owner;
    }

    @Override
    protected void execute() {
        this.context.getActivityInjector().getGame().getReferrals().setPending(true);
    }
}
