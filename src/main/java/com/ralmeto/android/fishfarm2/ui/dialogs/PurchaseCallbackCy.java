/*
 * Popup callback bound at construction to an OfferwallFundsHandler, kept as its owner; its result
 * hook ignores the reported state and leaves the handler untouched.
 */
package com.ralmeto.android.fishfarm2.ui.dialogs;

import com.ralmeto.android.fishfarm2.ui.popupbase.PopupCallback;
import com.ralmeto.android.fishfarm2.ui.popupbase.PopupState;

class PurchaseCallbackCy extends PopupCallback {
    final OfferwallFundsHandler owner;

    PurchaseCallbackCy(OfferwallFundsHandler purchaseResultHandlerCx) {
        this.owner = purchaseResultHandlerCx;
    }

    @Override
    public void onResult(PopupState popupState) {
    }
}
