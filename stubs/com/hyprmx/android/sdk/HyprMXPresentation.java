package com.hyprmx.android.sdk;

import android.content.Context;

import com.hyprmx.android.sdk.api.data.Offer;
import com.hyprmx.android.sdk.api.data.OffersAvailableResponse;
import com.hyprmx.android.sdk.utility.OfferHolder;

/**
 * Stand-in for a HyprMX presentation (com.hyprmx.android.sdk.HyprMXPresentation). No network: preparing
 * finds one offer at once; showing it plays the offer to its end, and the completed offer is handed to the
 * listener the activity passes to {@link HyprMXHelper#processActivityResult} when the offer screen returns
 * (see {@link HyprMXHelper}).
 */
public class HyprMXPresentation {
	private Offer offer;

	public HyprMXPresentation() {
	}

	public void prepare(OfferHolder.OnOffersAvailableResponseReceivedListener listener) {
		offer = new Offer();
		if (listener != null) {
			listener.onOffersAvailable(new OffersAvailableResponse());
		}
	}

	public void show(Context context) {
		if (offer != null) {
			HyprMXHelper.offerCompleted(offer);
			offer = null;
		}
	}
}
