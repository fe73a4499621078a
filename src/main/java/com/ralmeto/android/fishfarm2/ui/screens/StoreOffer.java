/*
 * Popup parameters for a store offer: an active flag and an optional offer type, which the
 * one-argument constructor leaves null.
 */
package com.ralmeto.android.fishfarm2.ui.screens;

public class StoreOffer extends EmptyItem {
	public enum OfferType {
		buy, exchange, referral;
	}
	
	
	private OfferType offerType;
	private boolean active;
	
	public StoreOffer(boolean active)
	{
		this(active, null);
	}
	
	public StoreOffer(boolean active, OfferType offerType)
	{
		this.offerType=offerType;
		this.active = active;
	}
	
	public OfferType getOfferType()
	{
		return offerType;
	}

	public boolean isActive() {
		return active;
	}
}
