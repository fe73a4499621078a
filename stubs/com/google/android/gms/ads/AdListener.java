package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads listener (com.google.android.gms.ads.AdListener): the callbacks an ad
 * view or interstitial reports to. All are empty; the game's listeners override the ones they need.
 */
public abstract class AdListener {
	public AdListener() {
	}

	public void onAdClosed() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdLeftApplication() {
	}

	public void onAdLoaded() {
	}

	public void onAdOpened() {
	}
}
