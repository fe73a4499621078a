/*
 * Developer-popup click handler that calls toggleAutoBuyTanks on the current player's tank
 * manager, which it reaches through the popup's injector at click time.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import android.view.View;

class AutoBuyTanksListener implements View.OnClickListener {
    final DeveloperPopup popup;

    AutoBuyTanksListener(DeveloperPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.injector.getActivityInjector().getSession().getPlayer().getTankManager().toggleAutoBuyTanks();
    }
}
