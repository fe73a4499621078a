/*
 * Developer-popup click handler that reads the coin balance and converts it to a pair. It passes
 * the first element and then the second to the wallet's canAfford, and it uses neither return
 * value.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import android.view.View;

class NullBalanceListener implements View.OnClickListener {
    final DeveloperPopup popup;

    NullBalanceListener(DeveloperPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.injector.getActivityInjector().getSession().getPlayer().getWallet().canAfford(popup.injector.getActivityInjector().getSession().getPlayer().getWallet().getCoinBalance().getValue().toPair().getFirst());
        popup.injector.getActivityInjector().getSession().getPlayer().getWallet().canAfford(popup.injector.getActivityInjector().getSession().getPlayer().getWallet().getCoinBalance().getValue().toPair().getSecond());
    }
}
