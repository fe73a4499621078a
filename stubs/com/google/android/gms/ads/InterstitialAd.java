package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the Google Mobile Ads interstitial (com.google.android.gms.ads.InterstitialAd, obfuscated
 * {@code a()} = is loaded, {@code b()} = show). Loading succeeds at once ({@code onAdLoaded()}); showing
 * "shows" the ad: the listener gets {@code onAdOpened()} then {@code onAdClosed()}, and the ad is used up.
 * No network, no screen.
 */
public class InterstitialAd {
	private static int shownCount;
	private AdListener adListener;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest request) {
		loaded = true;
		if (adListener != null) {
			adListener.onAdLoaded();
		}
	}

	/** Whether an ad is loaded and can be shown. */
	public boolean a() {
		return loaded;
	}

	/** Shows the loaded ad. */
	public void b() {
		if (!loaded) {
			return;
		}
		loaded = false;
		shownCount++;
		AdListener listener = adListener;
		if (listener != null) {
			listener.onAdOpened();
			listener.onAdClosed();
		}
	}

	/** How many interstitials were shown (for tests). */
	public static int getShownCount() {
		return shownCount;
	}
}
