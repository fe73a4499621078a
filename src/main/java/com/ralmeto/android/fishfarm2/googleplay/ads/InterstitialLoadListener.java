/*
 * Tracks whether a MobFox interstitial is ready by writing the controller's adLoaded flag, true on
 * a successful load and false when no ad was found, which showAd checks before displaying
 * anything.
 */
package com.ralmeto.android.fishfarm2.googleplay.ads;

import com.adsdk.sdk.Ad;
import com.adsdk.sdk.AdListener;

class InterstitialLoadListener implements AdListener {
	final MobFoxAdController controller;
	
	InterstitialLoadListener(MobFoxAdController controller) {
		this.controller = controller;
	}
	
	@Override
	public void noAdFound() {
		try {
			this.controller.adLoaded = false;
		}
		catch(Throwable e) {
		}
	}

	@Override
	public void adShown(Ad ad, boolean result) {
	}

	@Override
	public void adLoadSucceeded(Ad ad) {
		try {
			this.controller.adLoaded = true;
		}
		catch(Throwable e) {
		}
	}

	@Override
	public void adClosed(Ad ad, boolean result) {
	}

	@Override
	public void adClicked() {
	}

}
