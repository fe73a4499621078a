/*
 * Handles the buy button of a decoration row by checking the row's current availability. A
 * purchasable item opens the purchase confirmation dialog, and a too expensive one opens the
 * not-enough-funds dialog. Every other status does nothing.
 */
package com.ralmeto.android.fishfarm2.ui.listview.decoitemstore;

import android.view.View;

import com.ralmeto.android.fishfarm2.ui.listview.PurchasableElement.PurchaseStatus;
import com.ralmeto.android.fishfarm2.ui.screens.ScreenType;

class DecoItemBuyClickListener implements View.OnClickListener {

    final DecoItemItemView itemView;

    DecoItemBuyClickListener(DecoItemItemView cellData) {
        this.itemView = cellData;
    }


    @Override
    public void onClick(View arg0) {
        // A row with no description bound ignores the click.
        if (null != itemView.decoItemDescription) {
            // Availability is computed at click time, so it reflects the wallet, the player's
            // level and the selected aquarium as they are now.
            if (itemView.decoItemDescription.getAvailability(itemView.injector) ==
                    PurchaseStatus.okay) {

                // The confirmation gets the buy price, the name and a DecoItemBuyCallback, which
                // does the actual buying once the player accepts.
                itemView.injector.getActivityInjector().getDialogs().showPurchaseConfirmation(
                        itemView.decoItemDescription.getBuyPrice(),
                        itemView.decoItemDescription.getName(),
                        new DecoItemBuyCallback(this, itemView.injector),
                        null, null, ScreenType.shop);
            } else if (itemView.decoItemDescription.getAvailability(itemView.injector) ==
                    PurchaseStatus.notEnoughFunds) {

                itemView.injector.getActivityInjector().getDialogs().showNotEnoughFunds();
            }
        }
    }
}
