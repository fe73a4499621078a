/*
 * Handles the buy button of a creature row by checking the row's current availability. A
 * purchasable item opens the purchase confirmation dialog, and a too expensive one opens the
 * not-enough-funds dialog. Every other status does nothing.
 */
package com.ralmeto.android.fishfarm2.ui.listview.creaturestore;

import android.view.View;

import com.ralmeto.android.fishfarm2.ui.listview.PurchasableElement.PurchaseStatus;
import com.ralmeto.android.fishfarm2.ui.screens.ScreenType;

class CreatureBuyClickListener implements View.OnClickListener {

    final CreatureItemView itemView;

    CreatureBuyClickListener(CreatureItemView cellData) {
        this.itemView = cellData;
    }


    @Override
    public void onClick(View arg0) {
        // A row with no description bound ignores the click.
        if (null != itemView.creatureDescription) {
            // Availability is computed at click time, so it reflects the wallet, the player's
            // level and the selected aquarium as they are now.
            if (itemView.creatureDescription.getAvailability(itemView.injector) ==
                    PurchaseStatus.okay) {

                // The confirmation gets the price, the name and a CreatureBuyCallback, which does
                // the actual buying once the player accepts.
                itemView.injector.getActivityInjector().getDialogs().showPurchaseConfirmation(
                        itemView.creatureDescription.getPrice(),
                        itemView.creatureDescription.getName(),
                        new CreatureBuyCallback(this, itemView.injector),
                        null, null, ScreenType.shop);
            } else if (itemView.creatureDescription.getAvailability(itemView.injector) ==
                    PurchaseStatus.notEnoughFunds) {

                itemView.injector.getActivityInjector().getDialogs().showNotEnoughFunds();
            }
        }
    }
}
