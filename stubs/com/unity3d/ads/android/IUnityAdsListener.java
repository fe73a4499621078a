package com.unity3d.ads.android;

/**
 * Stand-in for Unity Ads 1.x's listener (com.unity3d.ads.android.IUnityAdsListener).
 */
public interface IUnityAdsListener {
	void onHide();

	void onShow();

	void onVideoStarted();

	void onVideoCompleted(String rewardItemKey, boolean skipped);

	void onFetchCompleted();

	void onFetchFailed();
}
