package com.hyprmx.android.sdk.utility;

import com.hyprmx.android.sdk.api.data.OffersAvailableResponse;

/**
 * Stand-in for HyprMX's offer holder (com.hyprmx.android.sdk.utility.OfferHolder); the game only implements
 * its listener for the answer to "are offers available".
 */
public class OfferHolder {
	private OfferHolder() {
	}

	public interface OnOffersAvailableResponseReceivedListener {
		void onOffersAvailable(OffersAvailableResponse response);

		void onNoOffersAvailable(OffersAvailableResponse response);

		void onError(int code);
	}
}
