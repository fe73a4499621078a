package com.ralmeto.android.fishfarm2.referral;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.ValueTask;

/**
 * Receives the creation time of the entered code's record (second; 0 when the server has none).
 * Without one the code is not valid; otherwise the server's referral records of this device are
 * asked for.
 */
class ReferringCheckedTask extends ValueTask<ValuePair> {

    final ReferralManager manager;
    private final String code;

    ReferringCheckedTask(final ReferralManager owner, final InjectorBase context, final String code, final ValuePair times) {
        super(context, times);
        manager = owner;
        this.code = code;
    }

    @Override
    protected void execute() {
        if (value == null || value.second == null || value.second.getMillis() == 0) {
            context.getActivityInjector().getDialogs().showReferralProvideInvalid();
        } else {
            context.getActivityInjector().getReferralService().fetchReferralState(manager.getOwnCode(),
                    new ReferralStateCheckedTask(manager, context, code), true);
        }
    }
}
