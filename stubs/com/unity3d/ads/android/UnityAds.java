package com.unity3d.ads.android;

import android.app.Activity;

/**
 * Stand-in for Unity Ads 1.x (com.unity3d.ads.android.UnityAds). No network: {@code init} "fetches" a video at
 * once ({@code onFetchCompleted}); {@code show()} plays it to its end: {@code onShow}, {@code onVideoStarted},
 * {@code onVideoCompleted(key, false)}, {@code onHide}. It keeps the private static fields
 * {@code _adsReadySent}, {@code _initialized} and {@code _instance} that the game resets by reflection before
 * it initialises again.
 */
public class UnityAds {
	public static final String REWARD_ITEM_KEY = "reward";

	private static boolean _adsReadySent;
	private static boolean _initialized;
	private static Object _instance;

	private static IUnityAdsListener listener;
	private static Activity activity;
	private static boolean showing;

	private UnityAds() {
	}

	public static void init(Activity activity, String gameId, IUnityAdsListener listener) {
		if (_initialized) {
			return;
		}
		_initialized = true;
		_instance = new UnityAds();
		UnityAds.activity = activity;
		UnityAds.listener = listener;
		_adsReadySent = true;
		if (listener != null) {
			listener.onFetchCompleted();
		}
	}

	public static void changeActivity(Activity activity) {
		UnityAds.activity = activity;
	}

	public static void setListener(IUnityAdsListener listener) {
		UnityAds.listener = listener;
	}

	public static boolean canShow() {
		return _initialized && !showing;
	}

	public static boolean canShowAds() {
		return _initialized && _adsReadySent;
	}

	public static boolean show() {
		if (!canShow() || !canShowAds()) {
			return false;
		}
		IUnityAdsListener l = listener;
		showing = true;
		if (l != null) {
			l.onShow();
			l.onVideoStarted();
			l.onVideoCompleted(REWARD_ITEM_KEY, false);
		}
		showing = false;
		if (l != null) {
			l.onHide();
		}
		return true;
	}
}
