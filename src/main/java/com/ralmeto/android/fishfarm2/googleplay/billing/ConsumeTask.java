/*
 * Starts an asynchronous consume of one purchase through the manager's billing helper, and the
 * given listener receives the result. PurchaseManager.consumeAsync queues it, so an
 * IllegalStateException from the helper is caught by RetryTask and tried again after a delay.
 */
package com.ralmeto.android.fishfarm2.googleplay.billing;

import com.ralmeto.android.fishfarm2.googleplay.billing.iab.BillingHelper;
import com.ralmeto.android.fishfarm2.googleplay.billing.iab.Purchase;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class ConsumeTask extends Task {
    final PurchaseManager manager;
    private final Purchase p;
    private final BillingHelper.ConsumeFinishedListener mConsumeFinishedListener;

    ConsumeTask(PurchaseManager manager, InjectorBase context, Purchase p, BillingHelper.ConsumeFinishedListener mConsumeFinishedListener) {
        super(context);
        this.manager = manager;
        this.p = p;
        this.mConsumeFinishedListener = mConsumeFinishedListener;
    }

    @Override
    protected void execute() {
        // getHelper builds the helper on its first use, so this call may be the one that creates
        // it; the label is logged before the consume starts.
        manager.getHelper().logOperation("consumeAsync");

        manager.getHelper().consumeAsync(p, mConsumeFinishedListener);
    }
}
