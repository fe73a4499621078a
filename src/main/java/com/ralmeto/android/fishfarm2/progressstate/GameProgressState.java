package com.ralmeto.android.fishfarm2.progressstate;

import com.ralmeto.android.fishfarm2.achievement.AchievementManager;
import com.ralmeto.android.fishfarm2.ad.AdRewardTracker;
import com.ralmeto.android.fishfarm2.component.PersistableComponent;
import com.ralmeto.android.fishfarm2.core.Lifecycle;
import com.ralmeto.android.fishfarm2.game.store.components.SettingsComponent;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.offerwall.OfferwallController;
import com.ralmeto.android.fishfarm2.prefs.PersistentStore;
import com.ralmeto.android.fishfarm2.prefs.SaveWriter;
import com.ralmeto.android.fishfarm2.prefs.ValueStore;
import com.ralmeto.android.fishfarm2.referral.ReferralManager;
import com.ralmeto.android.fishfarm2.resources.ResourcePool;
import com.ralmeto.android.fishfarm2.settings.SettingsWriter;

import java.util.ArrayList;
import java.util.List;

/**
 * The player's game: the modules that a flavour of the game creates, and the player's own values. It
 * starts, pauses and resets the modules with itself, and saves and loads them with the game.
 */
public abstract class GameProgressState implements SaveWriter, Lifecycle {
	protected InjectorBase app;

	private AdRewardTracker tutorial;
	private SettingsComponent adSettings;
	private ResourcePool missions;
	private OfferwallController dailyRewards;
	private ReferralManager purchases;
	private SettingsWriter mapState;
	private PersistableComponent inventory;
	private AchievementManager shopState;

	public GameProgressState(InjectorBase app) {
		this.app = app;
	}

	protected abstract AdRewardTracker createTutorial();

	protected abstract SettingsComponent createAdSettings();

	protected abstract ResourcePool createMissions();

	protected abstract OfferwallController createDailyRewards();

	protected abstract ReferralManager createPurchases();

	protected abstract SettingsWriter createMapState();

	protected abstract PersistableComponent createInventory();

	protected abstract AchievementManager createShopState();

	/**
	 * The modules, each created on first use, in the order in which they start, save and load.
	 */
	private List<SaveWriter> getParts() {
		List<SaveWriter> parts = new ArrayList<SaveWriter>();
		parts.add(getSettings());
		parts.add(getAdSettings());
		parts.add(getTutorialAds());
		parts.add(getMissions());
		parts.add(getDailyRewards());
		parts.add(getPurchases());
		parts.add(getInventory());
		parts.add(getShopState());
		return parts;
	}

	@Override
	public void initialize() {
		for (SaveWriter part : getParts()) {
			((Lifecycle) part).initialize();
		}
	}

	@Override
	public void reset() {
		for (SaveWriter part : getParts()) {
			((Lifecycle) part).reset();
		}
	}

	@Override
	public void suspend() {
		for (SaveWriter part : getParts()) {
			((Lifecycle) part).suspend();
		}
	}

	@Override
	public void reload() {
		for (SaveWriter part : getParts()) {
			((Lifecycle) part).reload();
		}
	}

	@Override
	public final void save(PersistentStore store, Object... ext) {
		onSaving(store);
	}

	@Override
	public final void load(ValueStore store, Object... ext) {
		onLoaded(store);
	}

	protected void onSaving(PersistentStore store) {
		for (SaveWriter part : getParts()) {
			part.save(store);
		}
	}

	protected void onLoaded(ValueStore store) {
		for (SaveWriter part : getParts()) {
			part.load(store);
		}
	}

	/**
	 * The game's settings, saved with the game.
	 */
	public SettingsWriter getSettings() {
		if (mapState == null) {
			mapState = createMapState();
		}
		return mapState;
	}

	public SettingsComponent getAdSettings() {
		if (adSettings == null) {
			adSettings = createAdSettings();
		}
		return adSettings;
	}

	/**
	 * Shows the ads that the game places between its screens.
	 */
	public AdRewardTracker getTutorialAds() {
		if (tutorial == null) {
			tutorial = createTutorial();
		}
		return tutorial;
	}

	public ResourcePool getMissions() {
		if (missions == null) {
			missions = createMissions();
		}
		return missions;
	}

	public OfferwallController getDailyRewards() {
		if (dailyRewards == null) {
			dailyRewards = createDailyRewards();
		}
		return dailyRewards;
	}

	public ReferralManager getPurchases() {
		if (purchases == null) {
			purchases = createPurchases();
		}
		return purchases;
	}

	public PersistableComponent getInventory() {
		if (inventory == null) {
			inventory = createInventory();
		}
		return inventory;
	}

	public AchievementManager getShopState() {
		if (shopState == null) {
			shopState = createShopState();
		}
		return shopState;
	}

	/**
	 * The player's profile: the game itself.
	 */
	public GameProgressState getProfile() {
		return this;
	}

	// --- area B ---
	// --- end area B ---

	// --- area C ---
	// --- end area C ---

	// --- area D ---
	// --- end area D ---

	// --- area E ---
	// --- end area E ---

	// --- area F ---
	// --- end area F ---

	// --- area G ---
	// --- end area G ---

	// --- area H ---
	// --- end area H ---
}
