package com.ralmeto.android.fishfarm2.referral;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.ValueTask;
import com.ralmeto.android.fishfarm2.time.TimeValue;

/**
 * Receives the time the server marked this device as joined with a friend's code (0: never). A
 * marked device is refused; otherwise the player is asked for the code.
 */
class InstalledCheckedTask extends ValueTask<TimeValue> {

    final ReferralManager manager;

    InstalledCheckedTask(final ReferralManager owner, final InjectorBase context) {
        super(context);
        manager = owner;
    }

    @Override
    protected void execute() {
        if (value.getMillis() != 0) {
            context.getActivityInjector().getDialogs().showReferralCodeInstalledBefore();
        } else {
            context.getActivityInjector().getDialogs().promptReferralCodeProvide(new ReferralCodeEnteredTask(manager, context));
        }
    }
}
