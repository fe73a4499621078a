/*
 * Developer-popup click handler that adds 1000 coins to the current player's wallet, so each click
 * adds another 1000, with the wallet looked up afresh through the injector.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import android.view.View;

import com.ralmeto.android.fishfarm2.af.CoinAmount;

class AddCoinsListener implements View.OnClickListener {
    final DeveloperPopup popup;

    AddCoinsListener(DeveloperPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.injector.getActivityInjector().getSession().getPlayer().getWallet().add(new CoinAmount(1000L));
    }
}
