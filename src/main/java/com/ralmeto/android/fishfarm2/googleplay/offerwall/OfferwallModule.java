package com.ralmeto.android.fishfarm2.googleplay.offerwall;

/**
 * The part of the game state that holds the offerwall.
 */
public interface OfferwallModule {
	TapjoyOfferwall getOfferwall();
}
