/*
 * Records the outcome of billing setup in the owner's status holder. After a successful setup it
 * starts the first inventory query for the owner's SKUs, with SKU details requested.
 */
package com.ralmeto.android.fishfarm2.googleplay.billing;

import com.ralmeto.android.fishfarm2.googleplay.billing.iab.BillingHelper;
import com.ralmeto.android.fishfarm2.googleplay.billing.iab.BillingResult;
import com.ralmeto.android.fishfarm2.store.PurchaseStatus;

class SetupListener implements BillingHelper.SetupFinishedListener {
    final PurchaseController owner;

    SetupListener(PurchaseController owner) {
        this.owner = owner;
    }

    @Override
    public void onSetupFinished(BillingResult result) {
        if (!result.isSuccess()) {
            // A failed setup stores SetupFailed with the helper's message and starts no query.
            owner.statusHolder.set(new PurchaseStatus(PurchaseStatus.PurchaseState.SetupFailed, result.getMessage()));
        } else {
            owner.statusHolder.set(new PurchaseStatus(PurchaseStatus.PurchaseState.SetupOkay));

            // The query runs only when a purchase manager exists and the SetupOkay state just
            // stored reports itself settled; otherwise setup ends without an inventory query.
            if (owner.purchaseManager != null && owner.statusHolder.get().getState().isSettled()) {
                owner.getPurchaseManager().queryInventoryWithSkusAsync(true, owner.getSkus(), owner.queryListener);
            }
        }
    }
}
