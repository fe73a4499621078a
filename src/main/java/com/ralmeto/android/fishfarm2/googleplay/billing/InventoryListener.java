/*
 * Passes the result of the main inventory query to the owning PurchaseController as an
 * InventoryResultTask, which does all of the handling.
 */
package com.ralmeto.android.fishfarm2.googleplay.billing;

import com.ralmeto.android.fishfarm2.googleplay.billing.iab.BillingHelper;
import com.ralmeto.android.fishfarm2.googleplay.billing.iab.BillingResult;
import com.ralmeto.android.fishfarm2.googleplay.billing.iab.Inventory;

class InventoryListener implements BillingHelper.QueryInventoryFinishedListener {
    final PurchaseController owner;

    InventoryListener(PurchaseController owner) {
        this.owner = owner;
    }

    @Override
    public void onQueryInventoryFinished(final BillingResult result, final Inventory inventory) {
        // Result and inventory are forwarded as given, together with the owner's context.
        owner.submitTask(new InventoryResultTask(this, owner.context, result, inventory));
    }
}
