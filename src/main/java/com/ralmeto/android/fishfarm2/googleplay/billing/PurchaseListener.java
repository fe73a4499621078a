/*
 * Hands the result of a purchase flow to the owning PurchaseController as a PurchaseResultTask,
 * where the purchase is verified, applied and reported.
 */
package com.ralmeto.android.fishfarm2.googleplay.billing;

import com.ralmeto.android.fishfarm2.googleplay.billing.iab.BillingHelper;
import com.ralmeto.android.fishfarm2.googleplay.billing.iab.BillingResult;
import com.ralmeto.android.fishfarm2.googleplay.billing.iab.Purchase;

class PurchaseListener implements BillingHelper.PurchaseFinishedListener {
    final PurchaseController owner;

    PurchaseListener(PurchaseController owner) {
        this.owner = owner;
    }

    @Override
    public void onIabPurchaseFinished(BillingResult result, final Purchase purchase) {
        // The purchase is forwarded as given; PurchaseResultTask reads it only after the result
        // has proved not to be a failure.
        owner.submitTask(new PurchaseResultTask(this, owner.context, result, purchase));
    }
}
