package com.ralmeto.android.fishfarm2.referral;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

/**
 * Runs when the referral record was stored: the player is paid for joining.
 */
class ReferralAcceptedTask extends Task {

    final ReferralManager manager;

    ReferralAcceptedTask(final ReferralManager owner, final InjectorBase context) {
        super(context);
        manager = owner;
    }

    @Override
    protected void execute() {
        manager.onReferralAccepted();
    }
}
