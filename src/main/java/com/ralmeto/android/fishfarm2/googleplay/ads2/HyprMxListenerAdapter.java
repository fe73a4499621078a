/*
 * Receives HyprMX outcomes through HyprMxNetwork.onActivityResult and maps them onto the network's
 * state. Opt-out, no content, and a cancel when hasPlayServices is false all mark the network
 * unavailable. A completed offer fires showListener.onRetry, which queues the reward through
 * AdMediator.loadConfig. Each handler requires a non-null gameContext and prints any Throwable
 * instead of rethrowing it.
 */
package com.ralmeto.android.fishfarm2.googleplay.ads2;

import com.hyprmx.android.sdk.HyprMXHelper;
import com.hyprmx.android.sdk.api.data.Offer;

class HyprMxListenerAdapter implements HyprMXHelper.HyprMXListener {

    final HyprMxNetwork network;

    HyprMxListenerAdapter(HyprMxNetwork network) {
        this.network = network;
    }

    @Override
    public void onUserOptedOut() {
        try {
            if (this.network.gameContext != null) {
                this.network.setAvailable(false);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onOfferCompleted(Offer offer) {
        try {
            if (this.network.gameContext != null && this.network.showListener != null) {
                // showListener is null after HyprMxNetwork.reset, so a completion that arrives
                // after reset grants nothing.
                this.network.showListener.onRetry();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onOfferCancelled(Offer offer) {
        try {
            if (this.network.gameContext != null && !this.network.hasPlayServices()) {
                // Once set, rewardCancelled stops every later load from preparing a presentation.
                this.network.rewardCancelled = true;
                this.network.setAvailable(false);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNoContentAvailable() {
        try {
            if (this.network.gameContext != null) {
                this.network.setAvailable(false);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }
}
