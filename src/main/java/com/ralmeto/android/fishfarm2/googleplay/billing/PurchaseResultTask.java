/*
 * Handles a finished purchase flow in a fixed order. A failed result shows an error unless the
 * owner treats it as a user cancellation. Next come the signature and tamper checks; each one that
 * fails reports the order id and shows its own error. Only a purchase passing both is applied. A
 * matching store item is activated and reported; otherwise a matching addon item is activated or
 * deactivated according to its state, and a SKU that matches neither shows an unknown-purchase
 * error.
 */
package com.ralmeto.android.fishfarm2.googleplay.billing;

import com.ralmeto.android.fishfarm2.googleplay.R;
import com.ralmeto.android.fishfarm2.googleplay.billing.iab.BillingResult;
import com.ralmeto.android.fishfarm2.googleplay.billing.iab.Purchase;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.store.ProductInfo;
import com.ralmeto.android.fishfarm2.store.StoreItem;
import com.ralmeto.android.fishfarm2.task.Task;

class PurchaseResultTask extends Task {

    final PurchaseListener parent;
    private final BillingResult result;
    private final Purchase purchase;

    PurchaseResultTask(PurchaseListener parent, InjectorBase context, BillingResult result, Purchase purchase) {
        super(context);
        this.parent = parent;
        this.result = result;
        this.purchase = purchase;
    }

    @Override
    protected void execute() {
        // Without a purchase manager the result is dropped with no dialog and no report.
        if (parent.owner.purchaseManager == null) {
            return;
        }

        if (result.isFailure()) {
            // When handleUserCancelledIssue returns true, the owner has dealt with the failure and
            // no dialog is shown.
            if(!parent.owner.handleUserCancelledIssue(result)) {
                context.getActivityInjector().getDialogManager().showError(new ProductInfo(context.getStateHolder().getString(R.string.gp_inapppurchase_error_purchase), result.getMessage()));
            }
        } else if (!parent.owner.isSignatureValid(purchase)) {
            context.getActivityInjector().getPurchaseReporter().reportInvalidSignature(purchase.getOrderId());
            context.getActivityInjector().getDialogManager().showError(new ProductInfo(context.getStateHolder().getString(R.string.gp_inapppurchase_error_purchase_verify), result.getMessage()));
        } else if (!parent.owner.isNotTampered(purchase)) {
            context.getActivityInjector().getPurchaseReporter().reportTamperedPurchase(purchase.getOrderId());
            context.getActivityInjector().getDialogManager().showError(new ProductInfo(context.getStateHolder().getString(R.string.gp_inapppurchase_error_purchase_cheat), result.getMessage()));
        } else {

            StoreItem storeItem = parent.owner.findItemById(purchase.getSku());
            StoreItem addonItem = parent.owner.findAddonItemById(purchase.getSku());

            // Both lookups use the same SKU, and the store item wins when both match.
            if (storeItem != null) {
                // The purchase is reported only when activateStoreItemOnPurchase returns true.
                if (parent.owner.activateStoreItemOnPurchase(storeItem, purchase)) {
                    context.getActivityInjector().getPurchaseReporter().reportPurchase(purchase.getOrderId(), storeItem);
                }
            } else if (addonItem != null) {
                // A purchased addon is activated and reported; a pending one is deactivated and
                // not reported; any other state leaves it as it was, and no holder is set again
                // here.
                if (parent.owner.isPurchased(purchase)) {
                    addonItem.activate();
                    context.getActivityInjector().getPurchaseReporter().reportPurchase(purchase.getOrderId(), addonItem);
                } else if (parent.owner.isPurchasePending(purchase)) {
                    addonItem.deactivate();
                }
            } else {
                context.getActivityInjector().getDialogManager().showError(new ProductInfo(context.getStateHolder().getString(R.string.gp_inapppurchase_error_purchase_unknown), result.getMessage()));
            }
        }
    }
}
