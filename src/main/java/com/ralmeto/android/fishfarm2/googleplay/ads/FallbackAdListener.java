/*
 * Listens to the MobFox banner view and, when no banner ad is found, runs the controller's
 * fallback callback if one was set through setFallbackListener; every other banner event is
 * ignored.
 */
package com.ralmeto.android.fishfarm2.googleplay.ads;

import com.adsdk.sdk.Ad;
import com.adsdk.sdk.AdListener;

class FallbackAdListener implements AdListener {
	final MobFoxAdController controller;
	
	FallbackAdListener(MobFoxAdController controller) {
		this.controller = controller;
	}
	
	@Override
	public void noAdFound() {
		try {
			// The callback is read from the controller at the moment of failure, so one set later
			// still takes effect; null means no fallback.
			if(this.controller.fallbackListener != null)
				this.controller.fallbackListener.run();
		}
		catch(Throwable e) {
		}
	}

	@Override
	public void adShown(Ad ad, boolean result) {
	}

	@Override
	public void adLoadSucceeded(Ad ad) {
	}

	@Override
	public void adClosed(Ad ad, boolean result) {
	}

	@Override
	public void adClicked() {
	}

}
