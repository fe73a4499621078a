/*
 * Developer-popup click handler that calls the player's restart with false, whereas
 * RestartGlobalListener passes true.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import android.view.View;

class RestartLocalListener implements View.OnClickListener {
    final DeveloperPopup popup;

    RestartLocalListener(DeveloperPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.injector.getActivityInjector().getSession().getPlayer().restart(false);
    }
}
