/*
 * Developer-popup click handler that calls the player's restart with true, whereas
 * RestartLocalListener passes false.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import android.view.View;

class RestartGlobalListener implements View.OnClickListener {
    final DeveloperPopup popup;

    RestartGlobalListener(DeveloperPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.injector.getActivityInjector().getSession().getPlayer().restart( true);
    }
}
