/*
 * Applies an answer from the remote settings request to an AdSettings object. Each of the 21 known
 * keys that is present has its string parsed and written straight into the matching field, then
 * the settings' onLoaded hook runs. Keys absent from the map leave their fields untouched, and
 * nothing is persisted until AdSettings is next saved.
 */
package com.ralmeto.android.fishfarm2.googleplay.factory.ads;

import com.ralmeto.android.fishfarm2.net.request.ExternalSettingsRequest;

import java.util.Map;

class AdSettingsListener extends ExternalSettingsRequest.SettingsCallback {
	/**
	 * The settings object this listener fills; fixed at construction, with one listener per
	 * AdSettings.
	 */
	private final AdSettings settings;
	
	AdSettingsListener(AdSettings settings) {
		this.settings = settings;
	}

	@Override
	public void onSettings(Map<String, String> values) {
		// A null answer is ignored, leaving all current values in place.
		if(values != null) {
			// One try covers every field, so a bad value stops the run at that point. Fields
			// parsed earlier keep their new values, later ones keep their old values, and onLoaded
			// is skipped. Example: AdsV2VideoAdColonyOrderNum set to "five" throws in
			// Integer.parseInt before the HyprMX order is read.
			try {
				// containsKey is also true for a key mapped to null, and parsing null as an int or
				// float throws, so such an entry also stops the run.
				if(values.containsKey("AdsV2VideoAdColonyOrderNum"))
					settings.adColonyOrder = Integer.parseInt(values.get("AdsV2VideoAdColonyOrderNum"));
				
				if(values.containsKey("AdsV2VideoHyprMXOrderNum"))
					settings.hyprMxOrder = Integer.parseInt(values.get("AdsV2VideoHyprMXOrderNum"));
				
				if(values.containsKey("AdsV2VideoUnityOrderNum"))
					settings.unityOrder = Integer.parseInt(values.get("AdsV2VideoUnityOrderNum"));
				
				if(values.containsKey("AdsV2VideoChartboostOrderNum"))
					settings.chartboostOrder = Integer.parseInt(values.get("AdsV2VideoChartboostOrderNum"));
				
				if(values.containsKey("AdsV2VideoSupersonicOrderNum"))
					settings.supersonicOrder = Integer.parseInt(values.get("AdsV2VideoSupersonicOrderNum"));
				
				if(values.containsKey("AdsV1ProbabilityBannerAppLovinFirst"))
					settings.bannerAppLovinProbability = Float.parseFloat(values.get("AdsV1ProbabilityBannerAppLovinFirst"));
				
				if(values.containsKey("AdsV1ProbabilityBannerMobFoxFirst"))
					settings.bannerMobFoxProbability = Float.parseFloat(values.get("AdsV1ProbabilityBannerMobFoxFirst"));
				
				if(values.containsKey("AdsV1ProbInterstitialAdMobFirst"))
					settings.interstitialAdMobProbability = Float.parseFloat(values.get("AdsV1ProbInterstitialAdMobFirst"));
				
				if(values.containsKey("AdsV1ProbInterstitialAppLovinFirst"))
					settings.interstitialAppLovinProbability = Float.parseFloat(values.get("AdsV1ProbInterstitialAppLovinFirst"));
				
				if(values.containsKey("AdsV1ProbInterstitialMobFoxFirst"))
					settings.interstitialMobFoxProbability = Float.parseFloat(values.get("AdsV1ProbInterstitialMobFoxFirst"));
				
				if(values.containsKey("AdsV1ProbInterstitialSurveyFirst"))
					settings.interstitialSurveyProbability = Float.parseFloat(values.get("AdsV1ProbInterstitialSurveyFirst"));
				
				// Boolean.parseBoolean never throws: only "true" in any letter case gives true,
				// and anything else, such as "1" or "yes", gives false.
				if(values.containsKey("AdsV1UseInterstitialAdMob"))
					settings.useAdMobInterstitial = Boolean.parseBoolean(values.get("AdsV1UseInterstitialAdMob"));
				
				if(values.containsKey("AdsV1UseInterstitialAppLovin"))
					settings.useAppLovinInterstitial = Boolean.parseBoolean(values.get("AdsV1UseInterstitialAppLovin"));
				
				if(values.containsKey("AdsV1UseInterstitialChartboost"))
					settings.useChartboostInterstitial = Boolean.parseBoolean(values.get("AdsV1UseInterstitialChartboost"));

				if(values.containsKey("AdsV1UseInterstitialMobFox"))
					settings.useMobFoxInterstitial = Boolean.parseBoolean(values.get("AdsV1UseInterstitialMobFox"));

				if(values.containsKey("AdsV1UseInterstitialOfferwall"))
					settings.useOfferwallInterstitial = Boolean.parseBoolean(values.get("AdsV1UseInterstitialOfferwall"));

				if(values.containsKey("AdsV1UseInterstitialPlayHaven"))
					settings.usePlayHavenInterstitial = Boolean.parseBoolean(values.get("AdsV1UseInterstitialPlayHaven"));

				if(values.containsKey("AdsV1UseInterstitialSurvey"))
					settings.useSurveyInterstitial = Boolean.parseBoolean(values.get("AdsV1UseInterstitialSurvey"));
				
				if(values.containsKey("AdsV2OfferwallSupersonicAvailable"))
					settings.offerwallSupersonicAvailable = Boolean.parseBoolean(values.get("AdsV2OfferwallSupersonicAvailable"));
				
				if(values.containsKey("AdsV2OfferwallSurveyAvailable"))
					settings.offerwallSurveyAvailable = Boolean.parseBoolean(values.get("AdsV2OfferwallSurveyAvailable"));
				
				if(values.containsKey("AdsV2OfferwallTapjoyAvailableExclusively"))
					settings.offerwallTapjoyExclusive = Boolean.parseBoolean(values.get("AdsV2OfferwallTapjoyAvailableExclusively"));
				
				// Reached only when every present numeric value parsed.
				settings.onLoaded();
			} catch(Throwable err) {
				// Only the message is logged, and the settings keep whatever mix of old and new
				// values the run produced.
				settings.app.getActivityInjector().getLogger().error("Error parsing AdSettings: " + err.getMessage());
			}
		}

	}
}
