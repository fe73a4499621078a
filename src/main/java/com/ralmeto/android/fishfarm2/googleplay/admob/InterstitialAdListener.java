package com.ralmeto.android.fishfarm2.googleplay.admob;

import com.google.android.gms.ads.AdListener;

/**
 * Listens to the AdMob interstitial. The controller asks the interstitial itself whether an ad is
 * loaded, so every callback is empty.
 */
class InterstitialAdListener extends AdListener
{
	final AdController controller;

	InterstitialAdListener(AdController controller)
	{
		this.controller = controller;
	}
}
