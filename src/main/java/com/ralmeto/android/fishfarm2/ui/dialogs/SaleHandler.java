/*
 * Turns a sale message dialog's result into either a store visit or a dismissal, and logs each
 * outcome to the analytics reporter. The first button opens the getMoney popup and logs a click,
 * and every other close logs a dismissal.
 */
package com.ralmeto.android.fishfarm2.ui.dialogs;

import com.ralmeto.android.fishfarm2.analytics.AnalyticsReporter;
import com.ralmeto.android.fishfarm2.ui.dialog.MessageDialog.MessageClosedParameters;
import com.ralmeto.android.fishfarm2.ui.screens.ScreenType;
import com.ralmeto.android.fishfarm2.ui.screens.StoreOffer;
import com.ralmeto.android.fishfarm2.ui.screens.StoreOffer.OfferType;

class SaleHandler extends ActionHandler {
    private final AnalyticsReporter reporter;
    final DialogQueue owner;

    SaleHandler(DialogQueue dialogQueue, AnalyticsReporter analyticsReporter) {
        this.owner = dialogQueue;
        this.reporter = analyticsReporter;
    }

    @Override
    public void onResult(HandlerEvent dialogResult) {
        if (((MessageClosedParameters) dialogResult).isFirstButton()) {
            // The StoreOffer here is built with true, unlike OfferwallFundsHandler, and
            // PurchaseCallbackBy receives this handler.
            this.owner.gameContext.getUi().getPopups().show(ScreenType.getMoney, new StoreOffer(true, OfferType.buy), new PurchaseCallbackBy(this), null, ScreenType.getMoney);
            this.reporter.logSaleClicked();
            // Returning here keeps a click from also being logged as a dismissal.
            return;
        }
        this.reporter.logSaleDismissed();
    }
}
