/*
 * Click listener that goes through the teaser's injector to the game's video ad service and asks
 * it to show a video.
 */
package com.ralmeto.android.fishfarm2.ui.reusable;

import android.view.View;

class VideoTeaserClickListener implements View.OnClickListener {

    final VideoTeaser view;

    VideoTeaserClickListener(VideoTeaser view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.injector.getActivityInjector().getGame().getServices().getVideoAds().showVideo();
    }
}
