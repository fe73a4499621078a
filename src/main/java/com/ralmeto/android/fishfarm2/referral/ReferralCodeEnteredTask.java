package com.ralmeto.android.fishfarm2.referral;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.ValueTask;
import com.ralmeto.android.fishfarm2.time.TimeValue;

/**
 * Receives the code the player typed. The player's own code is refused; any other code is looked
 * up on the server first.
 */
class ReferralCodeEnteredTask extends ValueTask<String> {

    final ReferralManager manager;

    ReferralCodeEnteredTask(final ReferralManager owner, final InjectorBase context) {
        super(context);
        manager = owner;
    }

    @Override
    protected void execute() {
        final String code = value == null ? "" : value.trim();
        if (code.length() == 0) {
            context.getActivityInjector().getDialogs().showReferralProvideInvalid();
        } else if (code.equals(manager.getOwnCode())) {
            context.getActivityInjector().getDialogs().showReferralCodeProvideSame();
        } else {
            context.getActivityInjector().getReferralService().fetchReferring(code,
                    new ReferringCheckedTask(manager, context, code, new ValuePair(new TimeValue(0))), true);
        }
    }
}
