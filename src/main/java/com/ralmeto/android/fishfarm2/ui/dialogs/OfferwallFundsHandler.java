/*
 * Reacts to a two-button message dialog through the owning queue's game context. The first button
 * triggers the action of the main screen's panel, and the second opens the getMoney popup with a
 * buy offer. Any other close does nothing.
 */
package com.ralmeto.android.fishfarm2.ui.dialogs;

import com.ralmeto.android.fishfarm2.ui.dialog.MessageDialog.MessageClosedParameters;
import com.ralmeto.android.fishfarm2.ui.screens.ScreenType;
import com.ralmeto.android.fishfarm2.ui.screens.StoreOffer;
import com.ralmeto.android.fishfarm2.ui.screens.StoreOffer.OfferType;

class OfferwallFundsHandler extends ActionHandler {
    final DialogQueue owner;

    OfferwallFundsHandler(DialogQueue dialogQueue) {
        this.owner = dialogQueue;
    }

    @Override
    public void onResult(HandlerEvent dialogResult) {
        MessageClosedParameters parameters = (MessageClosedParameters) dialogResult;
        // The first button is tested before the second, so if both reported true only the panel
        // action would run.
        if (parameters.isFirstButton()) {
            this.owner.gameContext.getUi().getMainScreen().getPanel().getAction().trigger();
        } else if (parameters.isSecondButton()) {
            // Unlike SaleHandler, the StoreOffer is built with false and the callback is
            // PurchaseCallbackCy; this handler is passed to the callback.
            this.owner.gameContext.getUi().getPopups().show(ScreenType.getMoney, new StoreOffer(false, OfferType.buy), new PurchaseCallbackCy(this), null, ScreenType.getMoney);
        }
    }
}
