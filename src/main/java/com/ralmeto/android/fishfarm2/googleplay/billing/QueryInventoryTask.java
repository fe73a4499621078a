/*
 * Starts an asynchronous inventory query on the billing helper with no SKU list, and the given
 * listener receives the result. PurchaseManager.queryInventoryAsync queues it, so an
 * IllegalStateException from the helper is tried again after a delay.
 */
package com.ralmeto.android.fishfarm2.googleplay.billing;

import com.ralmeto.android.fishfarm2.googleplay.billing.iab.BillingHelper;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class QueryInventoryTask extends Task {
    final PurchaseManager manager;
    private final BillingHelper.QueryInventoryFinishedListener mConsumeFinishedListener;

    QueryInventoryTask(PurchaseManager manager, InjectorBase context, BillingHelper.QueryInventoryFinishedListener mConsumeFinishedListener) {
        super(context);
        this.manager = manager;
        this.mConsumeFinishedListener = mConsumeFinishedListener;
    }

    @Override
    protected void execute() {
        // The label is logged before the call, so it appears again on each retried attempt.
        manager.getHelper().logOperation("queryInventoryAsync");

        manager.getHelper().queryInventoryAsync(mConsumeFinishedListener);
    }
}
