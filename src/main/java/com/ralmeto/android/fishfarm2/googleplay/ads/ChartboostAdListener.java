/*
 * Receives Chartboost callbacks for interstitials, the more-apps page and rewarded videos, and
 * forwards them to the owning ChartboostAdManager. Every should* query answers true, so the SDK
 * may request and display each ad type at any location. A dismissal starts caching a new ad of the
 * same type, and rewarded-video callbacks keep the manager's ready and requested flags in step. A
 * failed interstitial load walks through the other enabled ad networks in turn. Every callback
 * that forwards work catches all throwables, so no exception propagates back into the SDK.
 */
package com.ralmeto.android.fishfarm2.googleplay.ads;

import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;
import com.ralmeto.android.fishfarm2.injector.base.InjectionException;
import com.ralmeto.android.fishfarm2.googleplay.moregames.PlayHavenBanner;
import com.ralmeto.android.fishfarm2.googleplay.model.survey.PollFishSurvey;

class ChartboostAdListener extends ChartboostDelegate {
	
	/**
	 * Manager whose flags, state accessors and cache methods every callback works through; set
	 * once in the constructor.
	 */
	final ChartboostAdManager controller;
	
	ChartboostAdListener(ChartboostAdManager controller) {
		this.controller = controller;
	}
	
	@Override
	public boolean shouldRequestMoreApps(String location) {
		return true;
	}

	@Override
	public boolean shouldRequestInterstitial(String location) {
		return true;
	}
	
	@Override
	public boolean shouldDisplayMoreApps(String location) {
		return true;
	}

	@Override
	public boolean shouldDisplayInterstitial(String location) {
		return true;
	}
	
	@Override
	public void didFailToLoadMoreApps(String location, CBError.CBImpressionError error) {
	}

	@Override
	public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
		try {
			// While the manager reports an interstitial as cached, the load failure is ignored and
			// no fallback is tried.
			if(!this.controller.interstitialCached) {
				// Fetched before the chain so the survey branch can use it; the cast requires the
				// profile's survey provider to be a PollFishSurvey.
				PollFishSurvey defaultAd = (PollFishSurvey)this.controller.injector.getActivityInjector().getGame().getProfile().getSurveyProvider();
				// Try the other enabled ad sources in turn; the first one that can show something wins
				if(this.controller.getGameState().isStoreOfferEnabled() && this.controller.getStoreState().hasOffer())
					this.controller.getStoreState().showOffer();
				else if(this.controller.getGameState().isMobFoxInterstitialEnabled() && this.controller.extraAds.showAd())
					return;
				else if(this.controller.getGameState().isAppLovinInterstitialEnabled() && this.controller.bannerAd.show())
					return;
				else if(this.controller.getGameState().isSurveyInterstitialEnabled() && defaultAd.isSurveyAvailable())
					defaultAd.showSurvey();
				else if(this.controller.getGameState().isPlayHavenInterstitialEnabled() && this.controller.injector.getActivityInjector().getBannerAd() instanceof PlayHavenBanner) {
					// The instanceof test in the condition guards this cast.
					PlayHavenBanner banner = (PlayHavenBanner)this.controller.injector.getActivityInjector().getBannerAd();
					// If PlayHaven has nothing to show, the outcome matches the final else: the
					// timer is reset and a message appears only while the activity is active.
					if(!banner.showInterstitial()) {
						this.controller.resetInterstitialTimer();
						if(this.controller.injector.getActivityInjector().getActivityState().isActive())
							this.controller.injector.getActivityInjector().getMessenger().showMessage("no interstitial available");
					}
				}
				else {
					// No enabled source could show anything, so the interstitial timer is reset;
					// the message is shown only while the activity is active, so nothing appears
					// over a backgrounded screen.
					this.controller.resetInterstitialTimer();
					if(this.controller.injector.getActivityInjector().getActivityState().isActive())
						this.controller.injector.getActivityInjector().getMessenger().showMessage("no interstitial available");
				}
			}
		}
		catch(InjectionException e) {}
		catch(Throwable e) {
		}
	}

	@Override
	public void didDismissMoreApps(String location) {
		try {
			// Starts caching a new more-apps page as soon as the current one is dismissed.
			this.controller.cacheMoreApps();
		}
		catch(InjectionException e) {}
		catch(Throwable e) {
		}
	}

	@Override
	public void didDismissInterstitial(String location) {
		try {
			this.controller.cacheInterstitial();
		}
		catch(InjectionException e) {}
		catch(Throwable e) {
		}
	}

	@Override
	public void didCloseMoreApps(String location) {
	}

	@Override
	public void didCloseInterstitial(String location) {
	}

	@Override
	public void didClickMoreApps(String location) {
	}

	@Override
	public void didClickInterstitial(String location) {
	}

	@Override
	public void didCacheMoreApps(String location) {
	}

	@Override
	public void didCacheInterstitial(String location) {
	}

	@Override
	public void didCacheRewardedVideo(String location) {
		try {
			// A finished load marks the video ready and clears the pending-request flag.
			this.controller.setRewardedReady(true);
			this.controller.rewardedRequested = false;
		}
		catch(InjectionException e) {}
		catch(Throwable e) {
		}
	}

	@Override
	public void didCompleteRewardedVideo(String location, int reward) {
		try {
			// config may be null, in which case completing a video does nothing; the reward amount
			// passed in is not used.
			if(this.controller.config != null)
				this.controller.config.onRetry();
		}
		catch(InjectionException e) {}
		catch(Throwable e) {
		}
	}

	@Override
	public void didDismissRewardedVideo(String location) {
		try {
			// Ready is cleared first, then a new video is cached; didCacheRewardedVideo sets it
			// back to true once that load finishes.
			this.controller.setRewardedReady(false);
			this.controller.cacheRewardedVideo();
		}
		catch(InjectionException e) {}
		catch(Throwable e) {
		}
	}

	@Override
	public void didDisplayRewardedVideo(String location) {
	}

	@Override
	public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error) {
		try {
			// Same flag updates as a successful cache except that ready ends up false, so the
			// pending-request flag does not stay set after a failure.
			this.controller.setRewardedReady(false);
			this.controller.rewardedRequested = false;
		}
		catch(InjectionException e) {}
		catch(Throwable e) {
		}
	}

	@Override
	public boolean shouldDisplayRewardedVideo(String location) {
		return true;
	}

	@Override
	public void didFailToRecordClick(String uri, CBError.CBClickError error) {
	}
}
