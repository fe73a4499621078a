/*
 * Handles the purchase button on a gravel row by reading the row's current item and its status
 * when the click happens.
 */
package com.ralmeto.android.fishfarm2.ui.listview.gravel;

import android.view.View;

import com.ralmeto.android.fishfarm2.ui.listview.PurchasableElement;
import com.ralmeto.android.fishfarm2.ui.screens.ScreenType;

class GravelClickListener implements View.OnClickListener {

    final GravelItemView gravelItemView;


    GravelClickListener(GravelItemView gravelItemView) {
        this.gravelItemView = gravelItemView;
    }


    @Override
    public void onClick(View view) {

        // An okay status opens the purchase confirmation with the getGravelFlag amount, the name
        // and a GravelPurchaseCallback that performs the purchase. notEnoughFunds opens the
        // not-enough-funds dialog. levelTooHigh, backgroundGravelIsSame and wrongWaterType do
        // nothing, as does an unbound row.
        if (gravelItemView.item != null) {
            if (gravelItemView.item.getStatus(gravelItemView.injector) == PurchasableElement.PurchaseStatus.okay) {

                gravelItemView.injector.getActivityInjector().getDialogs().showPurchaseConfirmation(gravelItemView.item.getGravelFlag(), gravelItemView.item.getName(),
                        new GravelPurchaseCallback(this, gravelItemView.injector),
                        null, null, ScreenType.shop);
            } else if (gravelItemView.item.getStatus(gravelItemView.injector) == PurchasableElement.PurchaseStatus.notEnoughFunds) {
                gravelItemView.injector.getActivityInjector().getDialogs().showNotEnoughFunds();
            }
        }
    }
}
