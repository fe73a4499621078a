/*
 * Developer-popup click handler that calls toggleAutoSell on the current player's tank manager,
 * which it reaches through the popup's injector at click time.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import android.view.View;

class AutoSellListener implements View.OnClickListener {
    final DeveloperPopup popup;

    AutoSellListener(DeveloperPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.injector.getActivityInjector().getSession().getPlayer().getTankManager().toggleAutoSell();
    }
}
