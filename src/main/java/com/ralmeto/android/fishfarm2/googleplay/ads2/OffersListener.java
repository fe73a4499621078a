/*
 * Prepare callback from HyprMxNetwork.load. Offers make the network available. No offers or an
 * error leave it unavailable, as load set it, until the next reload.
 */
package com.ralmeto.android.fishfarm2.googleplay.ads2;

import com.hyprmx.android.sdk.api.data.OffersAvailableResponse;
import com.hyprmx.android.sdk.utility.OfferHolder;

class OffersListener implements OfferHolder.OnOffersAvailableResponseReceivedListener {

    final HyprMxNetwork network;

    OffersListener(HyprMxNetwork network) {
        this.network = network;
    }

    @Override
    public void onOffersAvailable(OffersAvailableResponse offersAvailableResponse) {
        this.network.setAvailable(true);
    }

    @Override
    public void onNoOffersAvailable(OffersAvailableResponse offersAvailableResponse) {

    }

    @Override
    public void onError(int i) {

    }
}
