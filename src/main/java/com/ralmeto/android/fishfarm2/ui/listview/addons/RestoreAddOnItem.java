/*
 * A list entry for the restore-purchases row, with no store item behind it, so the inherited text
 * getters return empty strings. Clicking it restores purchases when the purchase status is okay
 * and otherwise shows the status dialog.
 */
package com.ralmeto.android.fishfarm2.ui.listview.addons;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.store.PurchaseStatus;

public class RestoreAddOnItem extends AddOnItem {

    public RestoreAddOnItem() {
        super(null);
    }

    @Override
    public void purchaseAddOn(InjectorBase injector) {
        PurchaseStatus purchaseStatus = injector.getActivityInjector().getStoreManager().getPurchaseStatus().getValue();
        if (purchaseStatus.getState().isOkay()) {
            injector.getActivityInjector().getStoreManager().restorePurchases();
        } else {
            injector.getActivityInjector().getDialogManager().showPurchaseStatus(purchaseStatus);
        }
    }
}
