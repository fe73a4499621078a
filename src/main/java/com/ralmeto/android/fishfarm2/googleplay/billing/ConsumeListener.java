/*
 * Forwards a finished consume call from the billing helper to the owning PurchaseController as a
 * ConsumeResultTask, so the result is handled inside that task and not in the callback.
 */
package com.ralmeto.android.fishfarm2.googleplay.billing;

import com.ralmeto.android.fishfarm2.googleplay.billing.iab.BillingHelper;
import com.ralmeto.android.fishfarm2.googleplay.billing.iab.BillingResult;
import com.ralmeto.android.fishfarm2.googleplay.billing.iab.Purchase;

class ConsumeListener implements BillingHelper.ConsumeFinishedListener {
    final PurchaseController owner;

    ConsumeListener(PurchaseController owner) {
        this.owner = owner;
    }

    @Override
    public void onConsumeFinished(Purchase purchase, BillingResult result) {
        // The callback delivers purchase before result, and the task takes them in that same order
        // after the context.
        owner.submitTask(new ConsumeResultTask(this, owner.context, purchase, result));
    }
}
