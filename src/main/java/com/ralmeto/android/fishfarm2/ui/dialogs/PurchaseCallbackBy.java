/*
 * Popup callback bound at construction to a SaleHandler, kept as its owner; when the popup reports
 * any state, it takes no action.
 */
package com.ralmeto.android.fishfarm2.ui.dialogs;

import com.ralmeto.android.fishfarm2.ui.popupbase.PopupCallback;
import com.ralmeto.android.fishfarm2.ui.popupbase.PopupState;

class PurchaseCallbackBy extends PopupCallback {
    final SaleHandler owner;

    PurchaseCallbackBy(SaleHandler purchaseCheckHandlerBx) {
        this.owner = purchaseCheckHandlerBx;
    }

    @Override
    public void onResult(PopupState popupState) {
    }
}
