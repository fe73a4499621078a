/*
 * Receives the billing helper's addon inventory query result and hands it, unchanged, to the
 * owning PurchaseController as an AddonInventoryResultTask through its submitTask.
 */
package com.ralmeto.android.fishfarm2.googleplay.billing;

import com.ralmeto.android.fishfarm2.googleplay.billing.iab.BillingHelper;
import com.ralmeto.android.fishfarm2.googleplay.billing.iab.BillingResult;
import com.ralmeto.android.fishfarm2.googleplay.billing.iab.Inventory;

class AddonInventoryListener implements BillingHelper.QueryInventoryFinishedListener {
    final PurchaseController owner;

    AddonInventoryListener(PurchaseController owner) {
        this.owner = owner;
    }

    @Override
    public void onQueryInventoryFinished(BillingResult result, Inventory inventory) {
        // The callback does no work of its own: result, inventory and the owner's context go
        // straight into the task, so all handling of the query happens inside that task.
        owner.submitTask(new AddonInventoryResultTask(this, owner.context, result, inventory));
    }
}
