/*
 * Developer-popup click handler that calls toggle on the network component, which it reaches
 * through the injector.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import android.view.View;

class WifiListener implements View.OnClickListener {
    final DeveloperPopup popup;

    WifiListener(DeveloperPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.injector.getActivityInjector().getNetwork().toggle();
    }
}
