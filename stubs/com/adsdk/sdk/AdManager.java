package com.adsdk.sdk;

import android.content.Context;

/**
 * Stand-in for MobFox's interstitial manager (com.adsdk.sdk.AdManager). No network: a request "loads" an ad
 * at once ({@code adLoadSucceeded}); showing it tells the listener {@code adShown} then {@code adClosed}.
 */
public class AdManager {
	private final Context context;
	private final String requestUrl;
	private final String publisherId;
	private AdListener listener;
	private Ad loaded;
	private boolean released;
	private int shownCount;

	public AdManager(Context context, String requestUrl, String publisherId, boolean includeLocation) {
		this.context = context;
		this.requestUrl = requestUrl;
		this.publisherId = publisherId;
	}

	public void setListener(AdListener listener) {
		this.listener = listener;
	}

	public void requestAd() {
		if (released) {
			return;
		}
		loaded = new Ad("interstitial");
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
		shownCount++;
		if (listener != null) {
			listener.adShown(ad, true);
			listener.adClosed(ad, true);
		}
	}

	public int getShownCount() {
		return shownCount;
	}

	public void release() {
		released = true;
		listener = null;
		loaded = null;
	}
}
