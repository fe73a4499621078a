/*
 * Applies an addon inventory query to the owner's toggles. A failed query only shows an error
 * dialog, and only in addon mode. On success, each toggle with a product id is activated or
 * deactivated from its purchase, the toggle holder is set again, and in addon mode the dialog
 * manager is told the query finished. Unlike InventoryResultTask it changes neither the purchase
 * status nor any product details.
 */
package com.ralmeto.android.fishfarm2.googleplay.billing;

import com.ralmeto.android.fishfarm2.googleplay.R;
import com.ralmeto.android.fishfarm2.googleplay.billing.iab.BillingResult;
import com.ralmeto.android.fishfarm2.googleplay.billing.iab.Inventory;
import com.ralmeto.android.fishfarm2.googleplay.billing.iab.Purchase;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.store.ProductInfo;
import com.ralmeto.android.fishfarm2.store.ToggleItem;
import com.ralmeto.android.fishfarm2.task.Task;

class AddonInventoryResultTask extends Task {

    final AddonInventoryListener parent;
    private final BillingResult result;
    private final Inventory listener;

    AddonInventoryResultTask(AddonInventoryListener parent, InjectorBase context, BillingResult result, Inventory listener) {
        super(context);
        this.parent = parent;
        this.result = result;
        this.listener = listener;
    }

    @Override
    protected void execute() {

        // Is it a failure?
        if (result.isFailure()) {
            // The error dialog appears only in addon mode; otherwise a failed query returns
            // silently and leaves every toggle as it was.
            if (parent.owner.addonMode) {
                context.getActivityInjector().getDialogManager().showError(new ProductInfo(context.getStateHolder().getString(R.string.inapppurchase_query_addon_error), result.getMessage()));
            }
            return;
        }

        for (ToggleItem toggle : parent.owner.getToggles().get()) {
            if (toggle.hasProductId()) {
                Purchase purchase = listener.getPurchase(toggle.getProductId());

                // A purchase counts only if it exists and passes both the signature and the tamper
                // check; a missing purchase makes this false.
                final boolean isPurchaseOk = (purchase != null) && parent.owner.isSignatureValid(purchase) && parent.owner.isNotTampered(purchase);

                // Ok and purchased activates; missing, failing a check, or ok but pending
                // deactivates; ok but neither purchased nor pending leaves the toggle untouched.
                if (isPurchaseOk && parent.owner.isPurchased(purchase)) {
                    toggle.activate();
                } else if (!isPurchaseOk || parent.owner.isPurchasePending(purchase)) {
                    toggle.deactivate();
                }
            }
        }

        // The toggles were changed in place, so the holder's own value is set back into it; this
        // runs even when no toggle had a product id.
        parent.owner.getToggleHolder().set(parent.owner.getToggleHolder().get());

        // Only in addon mode is the dialog manager told that the query finished, matching the
        // error case above.
        if (parent.owner.addonMode) {
            context.getActivityInjector().getDialogManager().onAddonQueryFinished();
        }
    }
}
