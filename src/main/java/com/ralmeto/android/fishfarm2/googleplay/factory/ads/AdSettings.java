/*
 * Holds the ad tuning values for the Google Play build: network order numbers, first-pick
 * probabilities, per-network interstitial switches and offerwall availability flags. Hard-coded
 * defaults are replaced by load from the local store, and then by AdSettingsListener when a remote
 * settings fetch answers; save writes them back under short local keys. After each load,
 * scheduleRefresh may start that fetch, at most once per refresh interval. Callers read the values
 * through the getters and roll methods.
 */
package com.ralmeto.android.fishfarm2.googleplay.factory.ads;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.prefs.PersistentStore;
import com.ralmeto.android.fishfarm2.prefs.ValueStore;
import com.ralmeto.android.fishfarm2.game.store.components.SettingsComponent;
import com.ralmeto.android.fishfarm2.net.request.ExternalSettingsRequest;
import com.ralmeto.android.fishfarm2.time.TimeValue;

import java.util.Arrays;
import java.util.List;

public class AdSettings extends SettingsComponent {
	// one day
	private static final TimeValue refreshInterval = new TimeValue(86400000L);
	/**
	 * The 21 remote keys requested on each fetch. AdSettingsListener matches these exact strings,
	 * so renaming one here needs the same change there.
	 */
	private static final List<String> remoteKeys = Arrays.asList(
			"AdsV2VideoHyprMXOrderNum",
			"AdsV2VideoUnityOrderNum",
			"AdsV2VideoAdColonyOrderNum",
			"AdsV2VideoChartboostOrderNum",
			"AdsV2VideoSupersonicOrderNum",
			"AdsV1ProbabilityBannerAppLovinFirst",
			"AdsV1ProbabilityBannerMobFoxFirst",
			"AdsV1ProbInterstitialSurveyFirst",
			"AdsV1ProbInterstitialAppLovinFirst",
			"AdsV1ProbInterstitialMobFoxFirst",
			"AdsV1ProbInterstitialAdMobFirst",
			"AdsV1UseInterstitialAppLovin",
			"AdsV1UseInterstitialPlayHaven",
			"AdsV1UseInterstitialChartboost",
			"AdsV1UseInterstitialSurvey",
			"AdsV1UseInterstitialAdMob",
			"AdsV1UseInterstitialMobFox",
			"AdsV1UseInterstitialOfferwall",
			"AdsV2OfferwallSupersonicAvailable",
			"AdsV2OfferwallSurveyAvailable",
			"AdsV2OfferwallTapjoyAvailableExclusively");
	
	/**
	 * Time of the last remote fetch; 0 means none has been made, which makes scheduleRefresh fetch
	 * at once.
	 */
	private TimeValue lastQueryTimer = new TimeValue(0l);
	/**
	 * One listener per instance, reused by every fetch, writing straight into this object's
	 * fields.
	 */
	private ExternalSettingsRequest.SettingsCallback settingsListener = new AdSettingsListener(this);
	
	/**
	 * Package-private so AdSettingsListener in the same package can overwrite them. The values
	 * below are the defaults used until a stored or remote value replaces them.
	 */
	int adColonyOrder = 5;
	int supersonicOrder = 4;
	int chartboostOrder = 2;
	int hyprMxOrder = 1;
	int unityOrder = 10;
	
	/**
	 * Compared against a session draw in the roll methods; the 0f banner default passes only draws
	 * at or below zero.
	 */
	float bannerAppLovinProbability = 0f;
	float bannerMobFoxProbability = 0.9f;
	
	float interstitialSurveyProbability = 0.5f;
	float interstitialAppLovinProbability = 0.5f;
	float interstitialMobFoxProbability = 0.02f;
	float interstitialAdMobProbability = 0.005f;
	
	boolean useAppLovinInterstitial = true;
	boolean usePlayHavenInterstitial = true;
	boolean useChartboostInterstitial = true;
	boolean useSurveyInterstitial = true;
	boolean useAdMobInterstitial = true;
	boolean useMobFoxInterstitial = true;
	boolean useOfferwallInterstitial = false;
	
	boolean offerwallSupersonicAvailable = true;
	boolean offerwallSurveyAvailable = true;
	boolean offerwallTapjoyExclusive = false;

	public AdSettings(InjectorBase app) {
		super(app);
		

	}
	
	
	@Override
	public void save(PersistentStore eph, Object... params) {
		super.save(eph, params);
		
		// These local keys differ from the remote key names. load must read the same strings, or
		// the value falls back to its default.
		eph.putInt("AD.V.CB", chartboostOrder);
		eph.putInt("AD.V.SU", supersonicOrder);
		eph.putInt("AD.V.AC", adColonyOrder);
		eph.putInt("AD.V.HM", hyprMxOrder);
		eph.putInt("AD.V.UN", unityOrder);
		
		eph.putFloat("AD.P.BAF", bannerAppLovinProbability);
		eph.putFloat("AD.P.BMF", bannerMobFoxProbability);
		
		eph.putFloat("AD.P.ISUF", interstitialSurveyProbability);
		eph.putFloat("AD.P.IALF", interstitialAppLovinProbability);
		eph.putFloat("AD.P.IMFF", interstitialMobFoxProbability);
		eph.putFloat("AD.P.IAMF", interstitialAdMobProbability);

		eph.putBoolean("AD.U.AL", useAppLovinInterstitial);
		eph.putBoolean("AD.U.PH", usePlayHavenInterstitial);
		eph.putBoolean("AD.U.CB", useChartboostInterstitial);
		eph.putBoolean("AD.U.SU", useSurveyInterstitial);
		eph.putBoolean("AD.U.AM", useAdMobInterstitial);
		eph.putBoolean("AD.U.MF", useMobFoxInterstitial);
		eph.putBoolean("AD.U.OW", useOfferwallInterstitial);
		
		// Persisting the fetch time keeps the once-per-interval limit across restarts.
		eph.putLong("AD.LQT", lastQueryTimer.getMillis());
		
		eph.putBoolean("AD.OW.S", offerwallSupersonicAvailable);
		eph.putBoolean("AD.OW.SU", offerwallSurveyAvailable);
		eph.putBoolean("AD.OW.T", offerwallTapjoyExclusive);
	}

	
	@Override
	public void load(ValueStore provider, Object... params) {
		super.load(provider, params);
		// Each read falls back to the field's current value, so a store without the key keeps the
		// default.
		chartboostOrder = provider.getInt("AD.V.CB", chartboostOrder);
		supersonicOrder = provider.getInt("AD.V.SU", supersonicOrder);
		adColonyOrder = provider.getInt("AD.V.AC", adColonyOrder);
		hyprMxOrder = provider.getInt("AD.V.HM", hyprMxOrder);
		unityOrder = provider.getInt("AD.V.UN", unityOrder);
		
		bannerAppLovinProbability = provider.getFloat("AD.P.BAF", bannerAppLovinProbability);
		bannerMobFoxProbability = provider.getFloat("AD.P.BMF", bannerMobFoxProbability);
		
		interstitialSurveyProbability = provider.getFloat("AD.P.ISUF", interstitialSurveyProbability);
		interstitialAppLovinProbability = provider.getFloat("AD.P.IALF", interstitialAppLovinProbability);
		interstitialMobFoxProbability = provider.getFloat("AD.P.IMFF", interstitialMobFoxProbability);
		interstitialAdMobProbability = provider.getFloat("AD.P.IAMF", interstitialAdMobProbability);
		
		
		useAppLovinInterstitial = provider.getBoolean("AD.U.AL", useAppLovinInterstitial);
		usePlayHavenInterstitial = provider.getBoolean("AD.U.PH", usePlayHavenInterstitial);
		useChartboostInterstitial = provider.getBoolean("AD.U.CB", useChartboostInterstitial);
		useSurveyInterstitial = provider.getBoolean("AD.U.SU", useSurveyInterstitial);
		useAdMobInterstitial = provider.getBoolean("AD.U.AM", useAdMobInterstitial);
		useMobFoxInterstitial = provider.getBoolean("AD.U.MF", useMobFoxInterstitial);
		useOfferwallInterstitial = provider.getBoolean("AD.U.OW", useOfferwallInterstitial);
		

		// Unlike the other fields, this falls back to 0 rather than the current value, so a store
		// without the key triggers a first-run fetch.
		lastQueryTimer = new TimeValue(provider.getLong("AD.LQT", 0l));
		
		offerwallSupersonicAvailable = provider.getBoolean("AD.OW.S", offerwallSupersonicAvailable);
		offerwallSurveyAvailable = provider.getBoolean("AD.OW.SU", offerwallSurveyAvailable);
		offerwallTapjoyExclusive = provider.getBoolean("AD.OW.T", offerwallTapjoyExclusive);
		
		// Must run after lastQueryTimer is restored so the interval check uses the saved fetch
		// time.
		scheduleRefresh();
		onLoaded();

	}
	
	// Requests the remote ad settings on first run and afterwards at most once per refresh interval.
	private void scheduleRefresh()
	{
		// Without a connection nothing happens, and the check is repeated on the next load.
		if(app.getActivityInjector().getConnectivity().isAvailable()) {
			// Any error from the clock or the request is swallowed, and the settings keep their
			// current values.
			try {
				// First run: the time is stamped before the fetch, so if fetchSettings throws, no
				// retry happens until the interval has passed.
				if(lastQueryTimer.getMillis() == 0l) {
					lastQueryTimer.copyFrom(app.getPreferences().getCurrentTime());
					app.getActivityInjector().getExternalSettingsRequest().fetchSettings(remoteKeys, settingsListener);
				}
				else 
					if(lastQueryTimer.plus(refreshInterval).isBefore(app.getPreferences().getCurrentTime())) {
						// Example: last fetch at hour 0, now hour 25. Hour 0 plus the 24 h
						// interval is before hour 25, so a fetch starts and the stamp moves to
						// hour 25; at hour 23 nothing would happen. Here the stamp follows the
						// fetch, so a throw leaves the old time and the next load tries again.
						app.getActivityInjector().getExternalSettingsRequest().fetchSettings(remoteKeys, settingsListener);
						lastQueryTimer.copyFrom(app.getPreferences().getCurrentTime());
					}
			} catch(Throwable err) {
			}
		}
	}

	@Override
	public void initialize() {
		super.initialize();
	}
	
	/**
	 * Empty hook run after each load and after each fully parsed remote update; it is final, so
	 * subclasses cannot override it.
	 */
	final void onLoaded()
	{
	}
	
	public boolean isAppLovinInterstitialEnabled() {
		return useAppLovinInterstitial;
	}

	public boolean isPlayHavenInterstitialEnabled() {
		return usePlayHavenInterstitial;
	}

	public boolean isChartboostInterstitialEnabled() {
		return useChartboostInterstitial;
	}

	public boolean isSurveyInterstitialEnabled() {
		return useSurveyInterstitial;
	}
	
	public boolean isAdMobInterstitialEnabled() {
		return useAdMobInterstitial;
	}
	
	public boolean isMobFoxInterstitialEnabled() {
		return useMobFoxInterstitial;
	}
	
	
	/**
	 * Order values are returned as loaded or as last received remotely; the defaults are 2, 1, 10,
	 * 5 and 4 for these five getters in turn.
	 */
	public int getChartboostOrder()
	{
		return chartboostOrder;
	}
	
	public int getHyprMxOrder()
	{
		return hyprMxOrder;
	}
	
	public int getUnityOrder()
	{
		return unityOrder;
	}
	
	public int getAdColonyOrder()
	{
		return adColonyOrder;
	}
	
	public int getSupersonicOrder()
	{
		return supersonicOrder;
	}
	
	public boolean rollBannerAppLovin() {
		// Each roll takes a fresh draw from the session state and passes when the draw is at or
		// below the probability. With bannerMobFoxProbability at 0.9, a draw of 0.5 passes and
		// 0.95 fails.
		return app.getSessionState().nextFloat() <= bannerAppLovinProbability;
	}

	public boolean rollBannerMobFox() {
		return app.getSessionState().nextFloat() <= bannerMobFoxProbability;
	}
	
	public boolean rollSurveyInterstitial() {
		return app.getSessionState().nextFloat() <= interstitialSurveyProbability;
	}

	public boolean rollAppLovinInterstitial() {
		return app.getSessionState().nextFloat() <= interstitialAppLovinProbability;
	}
	
	public boolean rollMobFoxInterstitial() {
		return app.getSessionState().nextFloat() <= interstitialMobFoxProbability;
	}
	
	public boolean rollAdMobInterstitial() {
		return app.getSessionState().nextFloat() <= interstitialAdMobProbability;
	}
	
	public boolean isOfferwallSupersonicAvailable() {
		return offerwallSupersonicAvailable;
	}

	public boolean isOfferwallTapjoyExclusive() {
		return offerwallTapjoyExclusive;
	}

	public boolean isOfferwallSurveyAvailable() {
		return offerwallSurveyAvailable;
	}

	/**
	 * The offerwall as an interstitial fallback of the Chartboost manager.
	 */
	public boolean isStoreOfferEnabled() {
		return useOfferwallInterstitial;
	}
	
	
}
