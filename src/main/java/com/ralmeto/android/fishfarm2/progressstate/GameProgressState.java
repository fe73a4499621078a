package com.ralmeto.android.fishfarm2.progressstate;

import com.ralmeto.android.fishfarm2.achievement.AchievementManager;
import com.ralmeto.android.fishfarm2.ad.AdRewardTracker;
import com.ralmeto.android.fishfarm2.af.CurrencyManager;
import com.ralmeto.android.fishfarm2.breeding.BreedingRandom;
import com.ralmeto.android.fishfarm2.collection.CollectionManager;
import com.ralmeto.android.fishfarm2.component.PersistableComponent;
import com.ralmeto.android.fishfarm2.conditions.TutorialManager;
import com.ralmeto.android.fishfarm2.core.Lifecycle;
import com.ralmeto.android.fishfarm2.fishtank.TankFill;
import com.ralmeto.android.fishfarm2.fishtank.TankManager;
import com.ralmeto.android.fishfarm2.friends.FishListManager;
import com.ralmeto.android.fishfarm2.game.store.components.SettingsComponent;
import com.ralmeto.android.fishfarm2.gift.GiftManager;
import com.ralmeto.android.fishfarm2.googleplay.ads.ChartboostAdManager;
import com.ralmeto.android.fishfarm2.googleplay.factory.GooglePlayModules;
import com.ralmeto.android.fishfarm2.googleplay.services.GooglePlayManager;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.modes.ToggleState;
import com.ralmeto.android.fishfarm2.observable.ObservableSubject;
import com.ralmeto.android.fishfarm2.observable.ObservableValue;
import com.ralmeto.android.fishfarm2.offerwall.OfferwallController;
import com.ralmeto.android.fishfarm2.prefs.ByteArrayStore;
import com.ralmeto.android.fishfarm2.prefs.PersistentStore;
import com.ralmeto.android.fishfarm2.prefs.SaveWriter;
import com.ralmeto.android.fishfarm2.prefs.ValueStore;
import com.ralmeto.android.fishfarm2.progress.PlayerProgress;
import com.ralmeto.android.fishfarm2.progress.ProgressChecker;
import com.ralmeto.android.fishfarm2.referral.ReferralManager;
import com.ralmeto.android.fishfarm2.resources.ResourcePool;
import com.ralmeto.android.fishfarm2.selector.GenomeSelector;
import com.ralmeto.android.fishfarm2.settings.SettingsWriter;
import com.ralmeto.android.fishfarm2.skills.UpgradeManager;
import com.ralmeto.android.fishfarm2.sound.SoundManager;
import com.ralmeto.android.fishfarm2.stats.PlayerStatistics;
import com.ralmeto.android.fishfarm2.store.AbstractIapStore;
import com.ralmeto.android.fishfarm2.time.PlayTimer;
import com.ralmeto.android.fishfarm2.ui.dialogs.ForegroundToggle;
import com.ralmeto.android.fishfarm2.ui.screens.ScreenStackManager;
import com.ralmeto.android.fishfarm2.value.ReadableValue;
import com.ralmeto.android.fishfarm2.wallet.XorInt;
import com.ralmeto.android.fishfarm2.wallet.XorLong;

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
	 * Writes the whole game into the store of a backup.
	 */
	public void saveTo(PersistentStore store) {
		app.getActivityInjector().getSaver().writeTo(store);
	}

	/**
	 * The player's profile: the game itself.
	 */
	public GameProgressState getProfile() {
		return this;
	}

	private ObservableSubject<ToggleState> autoFeed;

	/**
	 * The auto-feed toggle of the left HUD; unknown until the player switches it.
	 */
	public ObservableSubject<ToggleState> getAutoFeed() {
		if (autoFeed == null) {
			autoFeed = new ObservableSubject<ToggleState>(ToggleState.unknown);
		}
		return autoFeed;
	}

	public ObservableSubject<ToggleState> getAutoFoodState() {
		return getAutoFeed();
	}

	/**
	 * The game's sounds, resumed when the game is visible again (an activity service).
	 */
	public SoundManager getTimer() {
		return app.getActivityInjector().getSoundPlayer();
	}

	/**
	 * Loads a saved game handed over by the listener hub (a restored or downloaded state).
	 */
	public void loadState(ValueStore store) {
		load(store);
	}

	/**
	 * The game starts over: every saved part loads from a save that holds only the settings (the
	 * player's, which a new game keeps), so the rest takes its start values; it becomes the local
	 * save. A global restart also drops what the automatic backup on the server knows, so the next
	 * progress check replaces that backup with the new game.
	 */
	public void restart(boolean global) {
		ByteArrayStore store = new ByteArrayStore(app, ByteArrayStore.SaveMode.normal);
		getSettings().save(store);
		app.getActivityInjector().getSaver().restore(store);
		if (global) {
			getAutoBackup().update(-1, 0, getUniqueId());
		}
	}

	/**
	 * The rewarded videos (developer menu).
	 */
	public OfferwallController getAds() {
		return getDailyRewards();
	}

	/**
	 * The Play games services of the flavour (GooglePlayModules' play helper): the achievements
	 * view (getAchievementsMenu().open(), getStore().open()), the leaderboards
	 * (getSoundPlayer().play()) and the sync of the achievements (getSoundPlayer().refresh()).
	 */
	public GooglePlayManager getSoundPlayer() {
		return ((GooglePlayModules) this).getPlayHelper();
	}

	public GooglePlayManager getAchievementsMenu() {
		return getSoundPlayer();
	}

	public GooglePlayManager getStore() {
		return getSoundPlayer();
	}

	/**
	 * The in-app store (an activity service): its listings are asked for again when the get-money
	 * popup shows (getGcScheduler().request()) and after the add-ons popup (getContext().refresh()).
	 */
	public AbstractIapStore getContext() {
		return app.getActivityInjector().getIapStore();
	}

	public AbstractIapStore getGcScheduler() {
		return getContext();
	}

	/**
	 * The wallet, the free offers and the referral offer, as the get-money popup reads them.
	 */
	public CurrencyManager getWalletHolder() {
		return getCurrencyManager();
	}

	public OfferwallController getFreeOffer() {
		return getDailyRewards();
	}

	public ReferralManager getReferralOffer() {
		return getPurchases();
	}

	/**
	 * The hints (an activity service), as the skills popup (getSkillsNotification().dismiss()) and
	 * the gifts popup (getGiftRequests().clearPending()) run theirs when they have shown.
	 */
	public TutorialManager getSkillsNotification() {
		return app.getActivityInjector().getProgress();
	}

	public TutorialManager getGiftRequests() {
		return app.getActivityInjector().getProgress();
	}

	/**
	 * The player's level; the shop rows check their level requirement again when it changes.
	 */
	public ObservableValue<XorInt> getState() {
		return getLevel();
	}

	/**
	 * The referral codes (the referral buttons of the get-money screen).
	 */
	public ReferralManager getReferrals() {
		return getPurchases();
	}

	/**
	 * The rewarded videos and the offerwall.
	 */
	public OfferwallController getVideoAds() {
		return getDailyRewards();
	}

	/**
	 * The rewarded videos, whose availability shows or hides the video teaser.
	 */
	public OfferwallController getStateHolder() {
		return getDailyRewards();
	}

	private com.ralmeto.android.fishfarm2.tutorial.TutorialManager tutorialManager;
	private ForegroundToggle toggle;
	private boolean referralPromoShown;

	/**
	 * The tutorial for a new player. Its steps register into this same instance while it
	 * initializes, so it is stored before initialize() runs.
	 */
	public com.ralmeto.android.fishfarm2.tutorial.TutorialManager getTutorialManager() {
		if (tutorialManager == null) {
			tutorialManager = new com.ralmeto.android.fishfarm2.tutorial.TutorialManager(app);
			tutorialManager.initialize();
		}
		return tutorialManager;
	}

	/**
	 * The player's level: the tutorial is for players at level 1.
	 */
	public ObservableValue<XorInt> getCounters() {
		return getLevel();
	}

	/**
	 * The settings, which say whether the hints are enabled.
	 */
	public SettingsWriter getHintSettings() {
		return getSettings();
	}

	/**
	 * The player's game, under the name the tutorial reads the wallet with.
	 */
	public GameProgressState getSound() {
		return this;
	}

	/**
	 * True while the activity is in front: the shown dialog may then hold its resources.
	 */
	public ObservableSubject<Boolean> getToggle() {
		if (toggle == null) {
			toggle = new ForegroundToggle();
			app.getActivityInjector().getLifecycle().register(toggle);
		}
		return toggle.getState();
	}

	/**
	 * Whether the referral promotion was shown in this run of the game.
	 */
	public boolean isReferralPromoShown() {
		return referralPromoShown;
	}

	public void setReferralPromoShown(boolean referralPromoShown) {
		this.referralPromoShown = referralPromoShown;
	}

	/**
	 * The genomes selected in the tanks and collections (the thumbnails are kept for these).
	 */
	public GenomeSelector getSelections() {
		return app.getActivityInjector().getTextureRegistry();
	}

	/**
	 * The settings store, under the name the setting titles read it with.
	 */
	public SettingsWriter getSettingsStore() {
		return getSettings();
	}

	/**
	 * The player's tanks.
	 */
	public TankManager getCollection() {
		return getTankManager();
	}

	/**
	 * The interstitial source that the session prompts ask whether an ad is enabled, loaded and
	 * ready (an activity service).
	 */
	public ChartboostAdManager getDataStore() {
		return app.getActivityInjector().getAdManager();
	}

	public ChartboostAdManager getSessionState() {
		return getDataStore();
	}

	/**
	 * The session prompts: started when the game is shown, told when a grant moved their counters.
	 */
	public AdRewardTracker getScheduler() {
		return getTutorialAds();
	}

	/**
	 * The switch of the session prompts: the game's settings feature.
	 */
	public SettingsWriter getTimers() {
		return getSettings();
	}

	/**
	 * The popup stack (an activity service).
	 */
	public ScreenStackManager getScreens() {
		return app.getActivityInjector().getScreens();
	}

	/**
	 * Leads on to the player's level.
	 */
	public GameProgressState getProgressState() {
		return this;
	}

	/**
	 * The player's level as stored, encoded.
	 */
	public Object getXorValue() {
		return getLevel().getValue();
	}

	/**
	 * The first version of the game that the player ran, -1 before the session prompts saw one.
	 */
	public int getInstallVersion() {
		return getTutorialAds().getInstallVersion();
	}

	/**
	 * The feature switch that allows the backup reminder.
	 */
	public SettingsWriter getSyncState() {
		return getSettings();
	}

	/**
	 * The surveys, under the names of the ad code and the video promotion.
	 */
	public ResourcePool getSurveyProvider() {
		return getMissions();
	}

	public ResourcePool getSurveys() {
		return getMissions();
	}

	/**
	 * The offerwall.
	 */
	public PersistableComponent getOfferwall() {
		return getInventory();
	}

	/**
	 * Leads on to the achievements and the leaderboard score (reached as getGoogleServices()).
	 */
	public GameProgressState getSessionHolder() {
		return this;
	}

	public AchievementManager getAchievementsManager() {
		return getShopState();
	}

	/**
	 * The score that the leaderboard gets: the player's experience.
	 */
	public ObservableSubject<XorLong> getLifecycleNotifier() {
		return getScore();
	}

	private PlayerProgress playerProgress;
	private CurrencyManager currencyManager;
	private GiftManager giftManager;
	private CollectionManager collectionManager;
	private UpgradeManager upgradeManager;
	private PlayerStatistics statistics;
	private ProgressChecker progressChecker;
	private boolean timeCheated;
	private boolean idle;

	/**
	 * The player's level, experience and skill points. Saved with the game (keys "PL.LV", "PL.XP",
	 * "PL.SP").
	 */
	public PlayerProgress getPlayerProgress() {
		if (playerProgress == null) {
			playerProgress = new PlayerProgress(app);
		}
		return playerProgress;
	}

	public ObservableSubject<XorInt> getLevel() {
		return getPlayerProgress().getLevel();
	}

	/**
	 * The player's level, under the names the tutorial state reads it with.
	 */
	public ObservableSubject<XorInt> getCoins() {
		return getLevel();
	}

	public ObservableSubject<XorLong> getExperience() {
		return getPlayerProgress().getExperience();
	}

	public ObservableSubject<XorLong> getXp() {
		return getExperience();
	}

	public ObservableSubject<XorLong> getScore() {
		return getExperience();
	}

	public ObservableSubject<XorInt> getSkillPoints() {
		return getPlayerProgress().getSkillPoints();
	}

	/**
	 * The skill points, under the name the tutorial state reads them with.
	 */
	public ObservableSubject<XorInt> getGems() {
		return getSkillPoints();
	}

	/**
	 * Experience for a collected product or a completed collection.
	 */
	public void addPoints(int points) {
		getPlayerProgress().addExperience(points);
	}

	public void addExperience(long points) {
		getPlayerProgress().addExperience(points);
	}

	/**
	 * The level saved in a store (a backup); the same key as the game's own save.
	 */
	public static ReadableValue<Integer> loadLevel(ValueStore store) {
		return PlayerProgress.loadLevel(store);
	}

	/**
	 * The experience saved in a store, masked.
	 */
	public static long loadXp(ValueStore store) {
		return PlayerProgress.loadXp(store);
	}

	/**
	 * The player's coins and cowries. Saved with the game (keys "FM.CO", "FM.CW").
	 */
	public CurrencyManager getCurrencyManager() {
		if (currencyManager == null) {
			currencyManager = new CurrencyManager(app);
			currencyManager.initialize();
			app.getActivityInjector().getLifecycle().register(currencyManager);
		}
		return currencyManager;
	}

	public CurrencyManager getWallet() {
		return getCurrencyManager();
	}

	public CurrencyManager getAccount() {
		return getCurrencyManager();
	}

	public CurrencyManager getLedger() {
		return getCurrencyManager();
	}

	/**
	 * The player's coins.
	 */
	public long getCash() {
		return getCurrencyManager().getCash();
	}

	public void setCash(long cash) {
		getCurrencyManager().setCash(cash);
	}

	/**
	 * The received gifts and the wait before the next one may be placed. Saved with the game (keys
	 * "GI.*", "G.*").
	 */
	public GiftManager getGifts() {
		if (giftManager == null) {
			giftManager = new GiftManager(app);
			giftManager.initialize();
			app.getActivityInjector().getLifecycle().register(giftManager);
		}
		return giftManager;
	}

	public GiftManager getGiftInbox() {
		return getGifts();
	}

	public GiftManager getTimeline() {
		return getGifts();
	}

	/**
	 * The genome collections. Saved with the game (keys "CO.*").
	 */
	public CollectionManager getCollections() {
		if (collectionManager == null) {
			collectionManager = new CollectionManager(app);
			collectionManager.initialize();
			app.getActivityInjector().getLifecycle().register(collectionManager);
		}
		return collectionManager;
	}

	/**
	 * The levels of the player's skills. Saved with the game (keys "SK.*").
	 */
	public UpgradeManager getUpgrades() {
		if (upgradeManager == null) {
			upgradeManager = new UpgradeManager(app);
			upgradeManager.initialize();
			app.getActivityInjector().getLifecycle().register(upgradeManager);
		}
		return upgradeManager;
	}

	public UpgradeManager getSkills() {
		return getUpgrades();
	}

	/**
	 * What the player did, counted for the achievements. Saved with the game (keys "ST.*").
	 */
	public PlayerStatistics getStatistics() {
		if (statistics == null) {
			statistics = new PlayerStatistics(app);
			statistics.initialize();
			app.getActivityInjector().getLifecycle().register(statistics);
		}
		return statistics;
	}

	/**
	 * The achievement ranks: the shop-state module.
	 */
	public AchievementManager getAchievements() {
		return getShopState();
	}

	/**
	 * The progress last found in, or sent to, the player's automatic backup on the server.
	 */
	public ProgressChecker getAutoBackup() {
		if (progressChecker == null) {
			progressChecker = new ProgressChecker(app);
			progressChecker.initialize();
			app.getActivityInjector().getLifecycle().register(progressChecker);
		}
		return progressChecker;
	}

	public ProgressChecker getLevelRecords() {
		return getAutoBackup();
	}

	/**
	 * The player's friends (an activity service).
	 */
	public FishListManager getFriends() {
		return app.getActivityInjector().getFriends();
	}

	/**
	 * The signed-in player's id, under which the automatic backup is kept.
	 */
	public String getUniqueId() {
		return getFriends().getOwnInfo().getKey();
	}

	/**
	 * The stored play time (the game clock).
	 */
	public PlayTimer getPlayTime() {
		return app.getPreferences();
	}

	/**
	 * Set when the gift inbox could not be fetched when due; the fetch then no longer asks to go
	 * online.
	 */
	public boolean isTimeCheated() {
		return timeCheated;
	}

	public void setTimeCheated(boolean timeCheated) {
		this.timeCheated = timeCheated;
	}

	/**
	 * Set when the friends could not be reached; their updates then no longer ask to go online.
	 */
	public boolean isFriendsBlocked() {
		return idle;
	}

	public void setIdle(boolean idle) {
		this.idle = idle;
	}

	/**
	 * The player's values of this region that are saved with the game, each created on this call:
	 * the clock, level and experience, wallet, gifts, collections, skills, statistics, auto-backup.
	 */
	public List<SaveWriter> getSavedValues() {
		List<SaveWriter> parts = new ArrayList<SaveWriter>();
		parts.add(app.getPreferences());
		parts.add(getPlayerProgress());
		parts.add(getCurrencyManager());
		parts.add(getGifts());
		parts.add(getCollections());
		parts.add(getUpgrades());
		parts.add(getStatistics());
		parts.add(getAutoBackup());
		return parts;
	}

	private TankManager tankManager;
	private TankFill tankFill;
	private BreedingRandom breedingRandom;

	/**
	 * The player's tanks: the list, the selected tank, what they hold. Saved with the game (keys
	 * "T.*", see TankManager.save); it starts with one tank.
	 */
	public TankManager getTankManager() {
		if (tankManager == null) {
			tankManager = new TankManager(app);
			tankManager.initialize();
		}
		return tankManager;
	}

	public TankManager getTanks() {
		return getTankManager();
	}

	public TankManager getAquariums() {
		return getTankManager();
	}

	public TankManager getInhabitants() {
		return getTankManager();
	}

	public TankManager getFishTransfer() {
		return getTankManager();
	}

	public TankManager getDecorations() {
		return getTankManager();
	}

	public TankManager getAquariumState() {
		return getTankManager();
	}

	public TankManager getRendererImpl() {
		return getTankManager();
	}

	public TankManager getTankAccess() {
		return getTankManager();
	}

	/**
	 * How full the player's tanks are.
	 */
	public TankFill getCapacityInfo() {
		if (tankFill == null) {
			tankFill = new TankFill(app, getTankManager());
		}
		return tankFill;
	}

	/**
	 * The random sequence of breeding (preview and bought offspring) and whether breeding is
	 * possible in the shown tank.
	 */
	public BreedingRandom getBreedingProgress() {
		if (breedingRandom == null) {
			breedingRandom = new BreedingRandom(app);
		}
		return breedingRandom;
	}

	public BreedingRandom getBreeding() {
		return getBreedingProgress();
	}

	/**
	 * The ledger of what the tank manager places in and takes out of the tanks: the statistics.
	 */
	public PlayerStatistics getPlacedItems() {
		return getStatistics();
	}

	/**
	 * The achievements, checked again after each change of a tank.
	 */
	public AchievementManager getProgress() {
		return getAchievements();
	}

	public CurrencyManager getCurrency() {
		return getCurrencyManager();
	}
}
