/*
 * Developer-popup handler that shows a video ad only when the player's ads report ready, and
 * otherwise the click does nothing.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import android.view.View;

class VideoListener implements View.OnClickListener {
    final DeveloperPopup popup;

    VideoListener(DeveloperPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        if(popup.injector.getActivityInjector().getSession().getPlayer().getAds().isReady())
            popup.injector.getActivityInjector().getSession().getPlayer().getAds().showVideo();
    }
}
