package com.hyprmx.android.sdk.api.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for HyprMX's offers-available answer (com.hyprmx.android.sdk.api.data.OffersAvailableResponse).
 */
public class OffersAvailableResponse {
	private final List<Offer> offers;

	public OffersAvailableResponse(List<Offer> offers) {
		this.offers = new ArrayList<Offer>(offers);
	}

	public List<Offer> getOffersAvailable() {
		return new ArrayList<Offer>(offers);
	}
}
