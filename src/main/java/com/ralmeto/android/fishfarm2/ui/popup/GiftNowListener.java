/*
 * Developer-popup click handler that calls giftNow on the current player's timeline, which it
 * reaches through the popup's injector.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import android.view.View;

class GiftNowListener implements View.OnClickListener {
    final DeveloperPopup popup;

    GiftNowListener(DeveloperPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.injector.getActivityInjector().getSession().getPlayer().getTimeline().giftNow();
    }
}
