package com.ralmeto.android.fishfarm2.googleplay.ads;

import android.os.SystemClock;

import com.chartboost.sdk.Chartboost;
import com.ralmeto.android.fishfarm2.core.Lifecycle;
import com.ralmeto.android.fishfarm2.googleplay.admob.AdController;
import com.ralmeto.android.fishfarm2.googleplay.factory.ads.AdSettings;
import com.ralmeto.android.fishfarm2.googleplay.model.survey.PollFishSurvey;
import com.ralmeto.android.fishfarm2.googleplay.offerwall.OfferwallModule;
import com.ralmeto.android.fishfarm2.googleplay.offerwall.TapjoyOfferwall;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.offerwall.Callback;
import com.ralmeto.android.fishfarm2.offerwall.ResultCallback;

/**
 * Drives Chartboost (interstitials, the more-apps page and rewarded videos) and owns the other
 * interstitial sources: the MobFox controller and the ad panel. When Chartboost has no
 * interstitial, ChartboostAdListener tries the others in turn.
 */
public class ChartboostAdManager implements Lifecycle {

	static final String LOCATION_INTERSTITIAL = "Default";
	static final String LOCATION_MORE_APPS = "More Apps";
	static final String LOCATION_REWARDED = "Rewarded";

	InjectorBase injector;
	MobFoxAdController extraAds;
	BannerAdManager bannerAd;
	/**
	 * Whether a Chartboost interstitial was cached when the last one was asked for. Without one,
	 * a load failure falls back to the other sources; a failed caching shows nothing.
	 */
	boolean interstitialCached;
	/**
	 * A rewarded video has been asked for and has not arrived or failed yet.
	 */
	boolean rewardedRequested;
	private boolean rewardedReady;
	/**
	 * Told whenever the rewarded video becomes ready or not.
	 */
	ResultCallback statusListener;
	/**
	 * Told when a rewarded video was watched to its end.
	 */
	Callback config;
	private long lastInterstitialTime;

	public ChartboostAdManager(InjectorBase injector) {
		this.injector = injector;
		this.extraAds = new MobFoxAdController(injector);
		this.bannerAd = new BannerAdManager(injector);
	}

	@Override
	public void initialize() {
		extraAds.initialize();
		bannerAd.initialize();
		try {
			Chartboost.startWithAppId(injector.getActivityInjector().getActivity(), "YOUR_CHARTBOOST_APP_ID",
					"YOUR_CHARTBOOST_APP_SIGNATURE");
			Chartboost.setDelegate(new ChartboostAdListener(this));
			cacheInterstitial();
			cacheMoreApps();
			cacheRewardedVideo();
		} catch (Throwable e) {
		}
	}

	@Override
	public void reset() {
		extraAds.reset();
		bannerAd.reset();
		statusListener = null;
		config = null;
	}

	@Override
	public void suspend() {
		extraAds.suspend();
		bannerAd.suspend();
	}

	@Override
	public void reload() {
		extraAds.reload();
		bannerAd.reload();
	}

	public BannerAdManager getBannerAd() {
		return bannerAd;
	}

	public MobFoxAdController getExtraAds() {
		return extraAds;
	}

	/**
	 * The ad settings, which switch each interstitial source on or off.
	 */
	AdSettings getGameState() {
		return (AdSettings) injector.getActivityInjector().getGame().getState().getAdSettings();
	}

	/**
	 * The offerwall, shown as an interstitial when that is switched on.
	 */
	TapjoyOfferwall getStoreState() {
		return ((OfferwallModule) injector.getActivityInjector().getGame().getState().getOfferwallModule()).getOfferwall();
	}

	/**
	 * Shows an interstitial. By the odds of the ad settings the survey, the AppLovin panel, MobFox or
	 * AdMob comes first; otherwise Chartboost's when one is cached, else the next source that has one.
	 */
	public boolean showInterstitial() {
		try {
			AdSettings settings = getGameState();
			PollFishSurvey survey = (PollFishSurvey) injector.getActivityInjector().getGame().getProfile().getSurveyProvider();
			if (settings.isSurveyInterstitialEnabled() && settings.rollSurveyInterstitial() && survey.isSurveyAvailable()) {
				survey.showSurvey();
				return true;
			}
			if (settings.isAppLovinInterstitialEnabled() && settings.rollAppLovinInterstitial() && bannerAd.show()
					|| settings.isMobFoxInterstitialEnabled() && settings.rollMobFoxInterstitial() && extraAds.showAd()
					|| settings.isAdMobInterstitialEnabled() && settings.rollAdMobInterstitial() && ((AdController) injector.getActivityInjector().getAdvertising()).showInterstitial()) {
				return true;
			}
			if (settings.isChartboostInterstitialEnabled()) {
				interstitialCached = Chartboost.hasInterstitial(LOCATION_INTERSTITIAL);
				Chartboost.showInterstitial(LOCATION_INTERSTITIAL);
				resetInterstitialTimer();
				return true;
			}
		} catch (Throwable e) {
		}
		return false;
	}

	/**
	 * Starts the wait for the next interstitial again.
	 */
	void resetInterstitialTimer() {
		lastInterstitialTime = SystemClock.elapsedRealtime();
	}

	/**
	 * Milliseconds since the last interstitial was shown or missed.
	 */
	public long getTimeSinceInterstitial() {
		return SystemClock.elapsedRealtime() - lastInterstitialTime;
	}

	/**
	 * The session prompts (AdChecker) ask these three before they grant an interstitial.
	 */
	public boolean isAdEnabled() {
		return getGameState().isChartboostInterstitialEnabled();
	}

	public boolean isAdLoaded() {
		return Chartboost.hasInterstitial(LOCATION_INTERSTITIAL);
	}

	public boolean isAdReady() {
		return injector.getActivityInjector().getActivityState().isActive();
	}

	void cacheInterstitial() {
		interstitialCached = true;
		Chartboost.cacheInterstitial(LOCATION_INTERSTITIAL);
	}

	void cacheMoreApps() {
		Chartboost.cacheMoreApps(LOCATION_MORE_APPS);
	}

	public void showMoreApps() {
		try {
			Chartboost.showMoreApps(LOCATION_MORE_APPS);
		} catch (Throwable e) {
		}
	}

	void cacheRewardedVideo() {
		if (!rewardedRequested) {
			rewardedRequested = true;
			Chartboost.cacheRewardedVideo(LOCATION_REWARDED);
		}
	}

	/**
	 * Reports the current state to a new listener at once.
	 */
	public void setListener(ResultCallback statusListener, Callback config) {
		this.statusListener = statusListener;
		this.config = config;
		if (statusListener != null) {
			statusListener.onAvailabilityChanged(rewardedReady);
		}
	}

	void setRewardedReady(boolean ready) {
		rewardedReady = ready;
		if (statusListener != null) {
			statusListener.onAvailabilityChanged(ready);
		}
	}

	public boolean isRewardedReady() {
		return rewardedReady;
	}

	public void showRewardedVideo() {
		Chartboost.showRewardedVideo(LOCATION_REWARDED);
	}
}
