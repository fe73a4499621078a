/*
 * Uses two flags across video events to fire showListener.onRetry once per viewing. onShow clears
 * both flags. A completion with b false before onHide sets fetched, and onHide then fires onRetry
 * and clears it. A completion with b false after onHide, while shown is still true, fires onRetry
 * at once. Fetch callbacks maintain network.fetchCompleted and availability.
 */
package com.ralmeto.android.fishfarm2.googleplay.ads2;

import com.unity3d.ads.android.IUnityAdsListener;
import com.unity3d.ads.android.UnityAds;

class UnityListener implements IUnityAdsListener {

    private boolean fetched;
    private boolean shown;
    final UnityNetwork network;

    UnityListener(UnityNetwork network) {
        this.network = network;
    }

    @Override
    public void onVideoStarted() {

    }

    @Override
    public void onVideoCompleted(String s, boolean b) {
        try {
            // Trace: onShow sets shown and fetched to false. A completion with b false then sets
            // fetched to true. onHide sets shown to true, fires one onRetry and clears fetched.
            if (!b) {
                if (!this.shown) {
                    this.fetched = true;
                } else {
                    if (this.network.showListener != null) {
                        this.network.showListener.onRetry();
                    }
                }
            }
        } catch (Throwable ignore) {
        }
    }

    @Override
    public void onShow() {
        try {
            this.shown = false;
            this.fetched = false;
        } catch (Throwable ignore) {

        }
    }

    @Override
    public void onHide() {
        try {
            this.shown = true;
            // Availability is recomputed after the ad closes, since the shown ad may leave none
            // ready.
            this.network.setAvailable(UnityAds.canShow() && UnityAds.canShowAds());

            if (this.fetched) {
                if (this.network.showListener != null) {
                    this.network.showListener.onRetry();
                }
                this.fetched = false;
            }

        } catch (Throwable ignore) {
        }
    }

    @Override
    public void onFetchFailed() {
        try {
            // Clearing this makes UnityNetwork.reload leave availability unchanged.
            this.network.fetchCompleted = false;
        } catch (Throwable ignore) {

        }
    }

    @Override
    public void onFetchCompleted() {
        try {
            this.network.fetchCompleted = true;
            if (UnityAds.canShow() && UnityAds.canShowAds()) {
                this.network.setAvailable(true);
            }
        } catch (Throwable ignore) {

        }
    }
}
