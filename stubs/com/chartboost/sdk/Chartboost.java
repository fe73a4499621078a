package com.chartboost.sdk;

import android.app.Activity;

import com.chartboost.sdk.Model.CBError;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for Chartboost's facade (com.chartboost.sdk.Chartboost). No network; every outcome goes to the
 * delegate at once:
 * <ul>
 * <li>caching an interstitial, more-apps page or rewarded video succeeds ({@code didCache...}) unless a
 * test has turned fill off ({@link #setFill}), in which case it fails with {@code NO_AD_FOUND};</li>
 * <li>showing a cached interstitial or more-apps page "shows" and dismisses it ({@code didDismiss...},
 * {@code didClose...}); showing with nothing cached fails like a load failure;</li>
 * <li>showing a cached rewarded video plays it to its end: {@code didDisplayRewardedVideo},
 * {@code didCompleteRewardedVideo(location, reward)}, {@code didDismissRewardedVideo}.</li>
 * </ul>
 */
public final class Chartboost {
	public static final int REWARD = 1;

	private static ChartboostDelegate delegate;
	private static boolean fill = true;
	private static final Set<String> interstitials = new HashSet<String>();
	private static final Set<String> moreApps = new HashSet<String>();
	private static final Set<String> rewardedVideos = new HashSet<String>();

	private Chartboost() {
	}

	public static void startWithAppId(Activity activity, String appId, String appSignature) {
	}

	public static void setDelegate(ChartboostDelegate chartboostDelegate) {
		delegate = chartboostDelegate;
	}

	/** For tests: as in a new process (nothing cached; ads to give). */
	public static void reset() {
		fill = true;
		interstitials.clear();
		moreApps.clear();
		rewardedVideos.clear();
	}

	/** For tests: whether the ad networks have ads to give. */
	public static void setFill(boolean hasFill) {
		fill = hasFill;
	}

	public static void cacheInterstitial(String location) {
		if (delegate != null && !delegate.shouldRequestInterstitial(location)) {
			return;
		}
		if (fill) {
			interstitials.add(location);
			if (delegate != null) {
				delegate.didCacheInterstitial(location);
			}
		} else if (delegate != null) {
			delegate.didFailToLoadInterstitial(location, CBError.CBImpressionError.NO_AD_FOUND);
		}
	}

	public static boolean hasInterstitial(String location) {
		return interstitials.contains(location);
	}

	public static void showInterstitial(String location) {
		if (!interstitials.remove(location)) {
			if (delegate != null) {
				delegate.didFailToLoadInterstitial(location, CBError.CBImpressionError.NO_AD_FOUND);
			}
			return;
		}
		if (delegate != null && !delegate.shouldDisplayInterstitial(location)) {
			return;
		}
		if (delegate != null) {
			delegate.didDismissInterstitial(location);
			delegate.didCloseInterstitial(location);
		}
	}

	public static void cacheMoreApps(String location) {
		if (delegate != null && !delegate.shouldRequestMoreApps(location)) {
			return;
		}
		if (fill) {
			moreApps.add(location);
			if (delegate != null) {
				delegate.didCacheMoreApps(location);
			}
		} else if (delegate != null) {
			delegate.didFailToLoadMoreApps(location, CBError.CBImpressionError.NO_AD_FOUND);
		}
	}

	public static void showMoreApps(String location) {
		if (!moreApps.remove(location)) {
			if (delegate != null) {
				delegate.didFailToLoadMoreApps(location, CBError.CBImpressionError.NO_AD_FOUND);
			}
			return;
		}
		if (delegate != null && !delegate.shouldDisplayMoreApps(location)) {
			return;
		}
		if (delegate != null) {
			delegate.didDismissMoreApps(location);
			delegate.didCloseMoreApps(location);
		}
	}

	public static void cacheRewardedVideo(String location) {
		if (fill) {
			rewardedVideos.add(location);
			if (delegate != null) {
				delegate.didCacheRewardedVideo(location);
			}
		} else if (delegate != null) {
			delegate.didFailToLoadRewardedVideo(location, CBError.CBImpressionError.NO_AD_FOUND);
		}
	}

	public static void showRewardedVideo(String location) {
		if (!rewardedVideos.remove(location)) {
			if (delegate != null) {
				delegate.didFailToLoadRewardedVideo(location, CBError.CBImpressionError.NO_AD_FOUND);
			}
			return;
		}
		if (delegate != null && !delegate.shouldDisplayRewardedVideo(location)) {
			return;
		}
		if (delegate != null) {
			delegate.didDisplayRewardedVideo(location);
			delegate.didCompleteRewardedVideo(location, REWARD);
			delegate.didDismissRewardedVideo(location);
		}
	}
}
