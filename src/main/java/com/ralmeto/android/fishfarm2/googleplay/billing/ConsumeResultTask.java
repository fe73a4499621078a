/*
 * Reports the outcome of consuming a purchase. A failed consume shows an error dialog carrying the
 * helper's message. A successful one shows an error only when the SKU matches no known store item.
 * Nothing is activated or deactivated here.
 */
package com.ralmeto.android.fishfarm2.googleplay.billing;

import com.ralmeto.android.fishfarm2.googleplay.R;
import com.ralmeto.android.fishfarm2.googleplay.billing.iab.BillingResult;
import com.ralmeto.android.fishfarm2.googleplay.billing.iab.Purchase;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.store.ProductInfo;
import com.ralmeto.android.fishfarm2.store.StoreItem;
import com.ralmeto.android.fishfarm2.task.Task;

class ConsumeResultTask extends Task {

    final ConsumeListener parent;
    private final Purchase purchase;
    private final BillingResult result;

    ConsumeResultTask(ConsumeListener parent, InjectorBase context, Purchase purchase, BillingResult result) {
        super(context);
        this.parent = parent;
        this.purchase = purchase;
        this.result = result;
    }

    @Override
    protected void execute() {
        // Without a purchase manager the result is dropped and no dialog is shown.
        if (parent.owner.purchaseManager == null) {
            return;
        }

        if (result.isSuccess()) {
            // Only the unknown-SKU case is surfaced; a store item that is found needs no further
            // step in this task.
            StoreItem storeItem = parent.owner.findItemById(purchase.getSku());

            if (storeItem == null) {
                context.getActivityInjector().getDialogManager().showError(new ProductInfo(context.getStateHolder().getString(R.string.gp_inapppurchase_error_consume_unknown), result.getMessage()));
            }

        } else {
            context.getActivityInjector().getDialogManager().showError(new ProductInfo(context.getStateHolder().getString(R.string.gp_inapppurchase_error_consume), result.getMessage()));
        }
    }
}
