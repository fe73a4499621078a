/*
 * Assembles the Google Play build's game progress state. Each factory override returns the
 * concrete component that the base GameProgressState requests, and a lazily built
 * GooglePlayManager follows the state's lifecycle. reload and suspend reach the manager only once
 * it exists, and reset drops it so the next use builds a fresh one. Saving or loading handles the
 * base state first, then the manager, then the activity's request handler.
 */
package com.ralmeto.android.fishfarm2.googleplay.factory;

import android.os.Build;

import com.ralmeto.android.fishfarm2.achievement.AchievementManager;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.progressstate.GameProgressState;
import com.ralmeto.android.fishfarm2.prefs.PersistentStore;
import com.ralmeto.android.fishfarm2.prefs.ValueStore;
import com.ralmeto.android.fishfarm2.game.store.components.SettingsComponent;
import com.ralmeto.android.fishfarm2.googleplay.achievements.AchievementsManager;
import com.ralmeto.android.fishfarm2.googleplay.config.BuildFlags;
import com.ralmeto.android.fishfarm2.googleplay.factory.ads.AdSettings;
import com.ralmeto.android.fishfarm2.googleplay.features.AlwaysEnabledFeature;
import com.ralmeto.android.fishfarm2.googleplay.prompts.InterstitialScheduler;
import com.ralmeto.android.fishfarm2.googleplay.ads2.AdMediator;
import com.ralmeto.android.fishfarm2.googleplay.offerwall.OfferwallModule;
import com.ralmeto.android.fishfarm2.googleplay.offerwall.TapjoyOfferwall;
import com.ralmeto.android.fishfarm2.googleplay.services.GooglePlayManager;
import com.ralmeto.android.fishfarm2.googleplay.model.survey.PollFishSurvey;
import com.ralmeto.android.fishfarm2.offerwall.OfferwallController;
import com.ralmeto.android.fishfarm2.component.PersistableComponent;
import com.ralmeto.android.fishfarm2.referral.ReferralManager;
import com.ralmeto.android.fishfarm2.resources.ResourcePool;
import com.ralmeto.android.fishfarm2.ad.AdRewardTracker;
import com.ralmeto.android.fishfarm2.settings.SettingsWriter;

public class GooglePlayModules extends GameProgressState implements OfferwallModule {
	/**
	 * Created on the first getPlayHelper call; it is null before that and again after reset.
	 */
	private GooglePlayManager playHelper;
	/**
	 * Set only as a side effect of createInventory, so getOfferwall returns null until that
	 * factory has run.
	 */
	private TapjoyOfferwall offerwall;
	
	GooglePlayModules(InjectorBase app) {
		super(app);
	}
	
	@Override
	protected AdRewardTracker createTutorial() {
		return new InterstitialScheduler(app);
	}

	@Override
	protected SettingsComponent createAdSettings() {
		return new AdSettings(app);
	}
	
	@Override
	protected ResourcePool createMissions() {
		// GINGERBREAD_MR1 is Android API level 10; older devices get a plain ResourcePool instead
		// of PollFishSurvey.
		boolean isPollFishCompatible = Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD_MR1;
		return isPollFishCompatible ? new PollFishSurvey(app) : new ResourcePool(app);
	}

	@Override
	protected OfferwallController createDailyRewards() {
		return new AdMediator(app);
	}

	@Override
	protected ReferralManager createPurchases() {
		return new ReferralManager(app);
	}
	
	@Override
	protected SettingsWriter createMapState() {
		return new AlwaysEnabledFeature(app);
	}
	
	@Override
	protected PersistableComponent createInventory() {
		// The assignment keeps the created offerwall for getOfferwall while also handing it to the
		// base state.
		return offerwall = new TapjoyOfferwall(app);
	}


	@Override
	protected AchievementManager createShopState() {
		return new AchievementsManager(app);
	}
	
	/**
	 * The offerwall made by createInventory.
	 */
	@Override
	public TapjoyOfferwall getOfferwall() {
		return offerwall;
	}
	
	public GooglePlayManager getPlayHelper() {
		// Builds and initializes the manager once; later calls reuse it until reset clears the
		// reference.
		if(playHelper == null) {
			playHelper = new GooglePlayManager(app);
			playHelper.initialize();

		}
		return playHelper;
	}
	
	@Override
	public void reload() {
		super.reload();
		// A manager that was never requested is not created just to reload it.
		if(playHelper != null) {
			playHelper.reload();
		}

	}
	
	@Override
	public void reset() {
		super.reset();
		if(playHelper != null) {
			playHelper.reset();
		}
		// Dropping the reference means the next getPlayHelper builds and initializes a new manager
		// instead of reusing the reset one.
		playHelper = null;
	}
	
	@Override
	public void suspend() {
		super.suspend();
		if(playHelper != null) {
			playHelper.suspend();
		}

	}
	
	@Override
	protected void onSaving(PersistentStore eph) {
		super.onSaving(eph);		
		// getPlayHelper creates and initializes the manager if nothing has used it yet, so a save
		// always writes its data, after the base state's data.
		getPlayHelper().save(eph);
		// The add-ons the player owns are saved with the game as well.
		app.getActivityInjector().getRequestHandler().save(eph);
	}

	@Override
	protected void onLoaded(ValueStore provider) {
		super.onLoaded(provider);
		// Same order as onSaving: base state, then manager, then request handler.
		getPlayHelper().load(provider);
		app.getActivityInjector().getRequestHandler().load(provider);
	}


	/**
	 * True unless the BuildFlags.testMode switch is set.
	 */
	public boolean isReleaseMode() {
		return !BuildFlags.testMode;

	}

	
}
