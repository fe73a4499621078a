package com.ralmeto.android.fishfarm2.referral;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.net.ResponseList;
import com.ralmeto.android.fishfarm2.task.ValueTask;

/**
 * Receives the referral records the server holds for this device. A device that already has one
 * is refused; otherwise the entered code is stored.
 */
class ReferralStateCheckedTask extends ValueTask<ResponseList> {

    final ReferralManager manager;
    private final String code;

    ReferralStateCheckedTask(final ReferralManager owner, final InjectorBase context, final String code) {
        super(context);
        manager = owner;
        this.code = code;
    }

    @Override
    protected void execute() {
        if (value != null && value.size() > 0) {
            context.getActivityInjector().getDialogs().showReferralCodeInstalledBefore();
        } else {
            manager.submitReferral(code);
        }
    }
}
