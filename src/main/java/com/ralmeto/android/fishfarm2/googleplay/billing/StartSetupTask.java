/*
 * Asks the billing helper to begin its asynchronous setup, and the given listener receives the
 * outcome. PurchaseManager.startSetupAsync queues it, so it goes through the same retry loop as
 * the other helper calls.
 */
package com.ralmeto.android.fishfarm2.googleplay.billing;

import com.ralmeto.android.fishfarm2.googleplay.billing.iab.BillingHelper;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class StartSetupTask extends Task {
    final PurchaseManager manager;
    private final BillingHelper.SetupFinishedListener mConsumeFinishedListener;

    StartSetupTask(PurchaseManager manager, InjectorBase context, BillingHelper.SetupFinishedListener mConsumeFinishedListener) {
        super(context);
        this.manager = manager;
        this.mConsumeFinishedListener = mConsumeFinishedListener;
    }

    @Override
    protected void execute() {
        // Unlike the other helper tasks, this one logs no operation label before its call.
        manager.getHelper().startSetupAsync(mConsumeFinishedListener);
    }
}
