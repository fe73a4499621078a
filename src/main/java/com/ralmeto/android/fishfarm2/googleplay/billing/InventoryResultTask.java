/*
 * Applies a full inventory query to the purchase state. It records QueryFailed or QueryOkay in the
 * owner's status holder. It then updates each toggle and store item that has a product id from its
 * purchase, and loads that entry's product details from the same inventory. Each holder is set
 * again only if at least one of its entries had a product id. Toggles can be activated or
 * deactivated, but store items can only be activated.
 */
package com.ralmeto.android.fishfarm2.googleplay.billing;

import com.ralmeto.android.fishfarm2.googleplay.billing.iab.BillingResult;
import com.ralmeto.android.fishfarm2.googleplay.billing.iab.Inventory;
import com.ralmeto.android.fishfarm2.googleplay.billing.iab.Purchase;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.store.PurchaseStatus;
import com.ralmeto.android.fishfarm2.store.StoreItem;
import com.ralmeto.android.fishfarm2.store.ToggleItem;
import com.ralmeto.android.fishfarm2.task.Task;

class InventoryResultTask extends Task {

    final InventoryListener parent;
    private final BillingResult result;
    private final Inventory listener;

    InventoryResultTask(InventoryListener parent, InjectorBase context, BillingResult result, Inventory listener) {
        super(context);
        this.parent = parent;
        this.result = result;
        this.listener = listener;
    }

    @Override
    protected void execute() {
        // This is logged before the null check, so it appears even when the result is then
        // dropped.
        context.getCachedSettings().log("InAppPurchaseManagerGooglePlay Query inventory finished.");

        // Without a purchase manager there is nothing to update.
        if (parent.owner.purchaseManager == null) return;

        // Is it a failure?
        if (result.isFailure()) {
            // On failure the helper's message travels inside the status, and no toggle or item is
            // changed.
            parent.owner.statusHolder.set(new PurchaseStatus(PurchaseStatus.PurchaseState.QueryFailed, result.getMessage()));
            return;
        }

        // QueryOkay is stored before the loops run, so anything reading the status sees success
        // before the toggles and items are updated.
        parent.owner.statusHolder.set(new PurchaseStatus(PurchaseStatus.PurchaseState.QueryOkay));

        boolean anyToggleActivated = false;

        for (ToggleItem toggle : parent.owner.getToggles().get()) {
            if (toggle.hasProductId()) {
                Purchase purchase = listener.getPurchase(toggle.getProductId());

                // A purchase counts only if it exists and passes both the signature and the tamper
                // check.
                final boolean isPurchaseOk = (purchase != null) && parent.owner.isSignatureValid(purchase) && parent.owner.isNotTampered(purchase);

                // Ok and purchased activates; missing, failing a check, or pending deactivates; ok
                // but neither purchased nor pending leaves the toggle as it was.
                if (isPurchaseOk && parent.owner.isPurchased(purchase)) {
                    toggle.activate();
                } else if (!isPurchaseOk || parent.owner.isPurchasePending(purchase)) {
                    toggle.deactivate();
                }

                parent.owner.loadProductDetails(toggle, listener);
                // This is set for every toggle that has a product id, whether or not its state
                // changed, and it only decides whether the holder below is set again.
                anyToggleActivated = true;
            }
        }
        if (anyToggleActivated) {
            parent.owner.getToggleHolder().set(parent.owner.getToggleHolder().get());
        }

        boolean anyStoreItemActivated = false;

        for (StoreItem item : parent.owner.getItems().get()) {
            if (item.hasProductId()) {
                Purchase purchase = listener.getPurchase(item.getProductId());

                // Unlike toggles, store items get no purchased or pending check: any purchase
                // passing the signature and tamper checks goes to activateStoreItemOnPurchase, and
                // items that fail are left as they are.
                final boolean isItemPurchased = ((purchase != null) && parent.owner.isSignatureValid(purchase) && parent.owner.isNotTampered(purchase));
                if (isItemPurchased) {
                    parent.owner.activateStoreItemOnPurchase(item, purchase);
                }

                parent.owner.loadProductDetails(item, listener);
                anyStoreItemActivated = true;
            }
        }

        if (anyStoreItemActivated) {
            // The store items were changed in place, so the holder's current value is written back
            // into it, as with the toggles.
            parent.owner.getItemHolder().set(parent.owner.getItemHolder().get());
        }
    }
}
