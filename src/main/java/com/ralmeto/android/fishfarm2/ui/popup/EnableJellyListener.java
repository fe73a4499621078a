/*
 * Developer-popup click handler that sets the jelly feature flag to true through the injector's
 * features, and this handler only ever sets it to true.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import android.view.View;

class EnableJellyListener implements View.OnClickListener {
    final DeveloperPopup popup;

    EnableJellyListener(DeveloperPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.injector.getActivityInjector().getFeatures().setJellyEnabled( true);
    }
}
