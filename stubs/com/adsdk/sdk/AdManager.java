package com.adsdk.sdk;

import android.content.Context;

/**
 * Stand-in for MobFox's interstitial manager (com.adsdk.sdk.AdManager). No network: a request "loads" an ad
 * at once ({@code adLoadSucceeded}); showing it tells the listener {@code adShown} then {@code adClosed}.
 */
public class AdManager {
	private AdListener listener;
	private Ad loaded;
	private boolean released;

	public AdManager(Context context, String requestUrl, String publisherId, boolean includeLocation) {
	}

	public void setListener(AdListener listener) {
		this.listener = listener;
	}

	public void requestAd() {
		if (released) {
			return;
		}
		loaded = new Ad();
		if (listener != null) {
			listener.adLoadSucceeded(loaded);
		}
	}

	public void showAd() {
		Ad ad = loaded;
		if (released || ad == null) {
			return;
		}
		loaded = null;
		if (listener != null) {
			listener.adShown(ad, true);
			listener.adClosed(ad, true);
		}
	}

	public void release() {
		released = true;
		listener = null;
		loaded = null;
	}
}
