package com.ralmeto.android.fishfarm2.injector.base;

import android.app.Activity;

import com.ralmeto.android.fishfarm2.af.CurrencyAmount;
import com.ralmeto.android.fishfarm2.af.CurrencyType;
import com.ralmeto.android.fishfarm2.aquarium.Provider;
import com.ralmeto.android.fishfarm2.breeding.BaseGenome;

import com.ralmeto.android.fishfarm2.core.ActivityDelegate;
import com.ralmeto.android.fishfarm2.device.DeviceManager;
import com.ralmeto.android.fishfarm2.listener.ListenerHub;
import com.ralmeto.android.fishfarm2.modes.ViewMode;
import com.ralmeto.android.fishfarm2.observable.ObservableSubject;
import com.ralmeto.android.fishfarm2.observable.ObservableValue;
import com.ralmeto.android.fishfarm2.progressstate.FarmStateController;
import com.ralmeto.android.fishfarm2.progressstate.GameProgressController;
import com.ralmeto.android.fishfarm2.prefs.PersistentStore;
import com.ralmeto.android.fishfarm2.progressstate.GameProgressState;
import com.ralmeto.android.fishfarm2.progressstate.GameSaver;
import com.ralmeto.android.fishfarm2.task.MainThreadRunner;
import com.ralmeto.android.fishfarm2.ui.dialogs.DialogQueue;

/**
 * The parts of the game that live with the activity: its screens, dialogs, the player's game and the
 * services around them. Callers reach one part under several names; each of those getters returns the
 * same instance. The getters that only lead on to other parts return this injector itself.
 */
public abstract class ActivityInjector {
	protected final InjectorBase injector;
	private final Activity activity;
	private ActivityDelegate lifecycle;
	private ListenerHub listenerHub;
	private GameProgressController progressController;
	private DeviceManager deviceManager;
	private GameSaver saver;

	public ActivityInjector(InjectorBase injector, Activity activity) {
		this.injector = injector;
		this.activity = activity;
	}

	/**
	 * Forwards the activity's callbacks and creates the game's parts when the activity is created.
	 */
	protected abstract ActivityDelegate createLifecycle();

	/**
	 * Delivers the game's events to the listeners that the screens register.
	 */
	protected abstract ListenerHub createListenerHub();

	/**
	 * Holds the player's game and the state of the farm screen.
	 */
	protected abstract GameProgressController createProgressController();

	public Activity getActivity() {
		return activity;
	}

	public ActivityDelegate getLifecycle() {
		if (lifecycle == null) {
			lifecycle = createLifecycle();
		}
		return lifecycle;
	}

	/**
	 * The game's listener hub, under each of the names that callers use.
	 */
	public ListenerHub getListenerBus() {
		if (listenerHub == null) {
			listenerHub = createListenerHub();
			listenerHub.initialize();
		}
		return listenerHub;
	}

	public ListenerHub getLifecycleEvents() {
		return getListenerBus();
	}

	public ListenerHub getTickNotifier() {
		return getListenerBus();
	}

	public ListenerHub getFocusNotifier() {
		return getListenerBus();
	}

	public ListenerHub getUpdateNotifier() {
		return getListenerBus();
	}

	public ListenerHub getUpdates() {
		return getListenerBus();
	}

	public ListenerHub getEvents() {
		return getListenerBus();
	}

	public ListenerHub getResizeNotifier() {
		return getListenerBus();
	}

	/**
	 * Runs tasks in the background, after a delay, or on the main thread: the injector's one runner,
	 * under each of the names that callers use.
	 */
	public MainThreadRunner getScheduler() {
		return injector.getInventory();
	}

	public MainThreadRunner createStateHolder() {
		return getScheduler();
	}

	public MainThreadRunner getTaskRunner() {
		return getScheduler();
	}

	public MainThreadRunner getTaskQueue() {
		return getScheduler();
	}

	public MainThreadRunner getUiRunner() {
		return getScheduler();
	}

	public MainThreadRunner getMainThreadRunner() {
		return getScheduler();
	}

	public MainThreadRunner getTaskScheduler() {
		return getScheduler();
	}

	public MainThreadRunner getTimers() {
		return getScheduler();
	}

	public MainThreadRunner getTasks() {
		return getScheduler();
	}

	public MainThreadRunner getUiHandler() {
		return getScheduler();
	}

	public MainThreadRunner getRenderQueue() {
		return getScheduler();
	}

	public MainThreadRunner getSaveQueue() {
		return getScheduler();
	}

	public MainThreadRunner getRenderThread() {
		return getScheduler();
	}

	public MainThreadRunner getMainQueue() {
		return getScheduler();
	}

	public MainThreadRunner getBackgroundQueue() {
		return getScheduler();
	}

	public MainThreadRunner getDispatcher() {
		return getScheduler();
	}

	public MainThreadRunner getNetworkTasks() {
		return getScheduler();
	}

	/**
	 * The player's game and the state of the farm screen.
	 */
	public GameProgressController getProgressController() {
		if (progressController == null) {
			progressController = createProgressController();
			progressController.initialize();
		}
		return progressController;
	}

	/**
	 * The player's game: level, experience, wallet, tanks and the modules of the game.
	 */
	public GameProgressState getPlayer() {
		return getProgressController().getGameState();
	}

	public GameProgressState getProgressState() {
		return getPlayer();
	}

	public GameProgressState getModules() {
		return getPlayer();
	}

	public GameProgressState getComponentInjector() {
		return getPlayer();
	}

	/**
	 * The parts that only lead on to other parts.
	 */
	public ActivityInjector getGame() {
		return this;
	}

	public ActivityInjector getGameState() {
		return this;
	}

	public ActivityInjector getSession() {
		return this;
	}

	public ActivityInjector getWorld() {
		return this;
	}

	public ActivityInjector getGameSession() {
		return this;
	}

	public ActivityInjector getState() {
		return this;
	}

	public ActivityInjector getModel() {
		return this;
	}

	public ActivityInjector getGameData() {
		return this;
	}

	public ActivityInjector getCore() {
		return this;
	}

	public ActivityInjector getGameHolder() {
		return this;
	}

	public ActivityInjector getFarm() {
		return this;
	}

	public ActivityInjector getAquarium() {
		return this;
	}

	public ActivityInjector getDecorations() {
		return this;
	}

	public ActivityInjector getItemSource() {
		return this;
	}

	/**
	 * The creatures marked in the lists.
	 */
	public com.ralmeto.android.fishfarm2.ui.hud.TankSelection getMarkers() {
		return getSelection();
	}

	/**
	 * True while the farm's time stands still.
	 */
	public ObservableSubject<Boolean> getPauseFlag() {
		return getPaused();
	}

	/**
	 * The state of the farm screen: its mode, the coins-collect round, the counters the shop shows.
	 */
	public FarmStateController getFarmState() {
		return getProgressController().getPrimaryState();
	}

	public ActivityInjector getGameModel() {
		return this;
	}

	public FarmStateController.GetReadyTimer getExitState() {
		return getFarmState().getExitState();
	}

	public ObservableSubject<ViewMode> getFarmMode() {
		return getFarmState().getFarmMode();
	}

	/**
	 * Shows the coins that a coins-collect round paid out.
	 */
	public DialogQueue getRewardDisplay() {
		return getDialogs();
	}

	/**
	 * The game's local save, under each of the names that callers use.
	 */
	public GameSaver getSaver() {
		if (saver == null) {
			saver = new GameSaver(injector);
		}
		return saver;
	}

	public GameSaver getSaveManager() {
		return getSaver();
	}

	public GameSaver getBackupRestorer() {
		return getSaver();
	}

	public GameSaver getDirtySet() {
		return getSaver();
	}

	public boolean trySave(boolean force) {
		return getSaver().trySave(force);
	}

	/**
	 * Writes the whole game into the store of a backup.
	 */
	public void writeTo(PersistentStore store) {
		getSaver().writeTo(store);
	}

	public ActivityInjector getSaveSession() {
		return this;
	}

	public ActivityInjector getCoinValues() {
		return this;
	}

	/**
	 * What selling a creature of the genome brings, in coins; 0 where it sells for cowries.
	 */
	public int coinValueOf(BaseGenome genome) {
		CurrencyAmount price = genome.getPrice();
		return price.getType() == CurrencyType.coin ? (int) price.getAmount() : 0;
	}

	public DeviceManager getDeviceManager() {
		if (deviceManager == null) {
			deviceManager = new DeviceManager(activity);
		}
		return deviceManager;
	}

	// --- area B ---
	private com.ralmeto.android.fishfarm2.ui.screens.ScreenStackManager screenStackManager;
	private com.ralmeto.android.fishfarm2.ui.hud.BackPressHandler backPressHandler;
	private com.ralmeto.android.fishfarm2.ui.hud.HudState hudState;
	private com.ralmeto.android.fishfarm2.ui.hud.TankSelection tankSelection;
	private com.ralmeto.android.fishfarm2.ui.GameLoader loader;
	private com.ralmeto.android.fishfarm2.ui.floatingtext.FloatingTextController floatingText;
	private com.ralmeto.android.fishfarm2.adapter.ScreenAdapter advertising;
	private com.ralmeto.android.fishfarm2.decoration2.DecoPlacer decoPlacer;

	/**
	 * The popup stack: opens, closes and lists the popups over the tank, under each of the names
	 * that callers use.
	 */
	public com.ralmeto.android.fishfarm2.ui.screens.ScreenStackManager getScreenManager() {
		if (screenStackManager == null) {
			screenStackManager = new com.ralmeto.android.fishfarm2.ui.screens.ScreenStackManager(injector);
			screenStackManager.initialize();
			getLifecycle().register(screenStackManager);
		}
		return screenStackManager;
	}

	public com.ralmeto.android.fishfarm2.ui.screens.ScreenStackManager getPopups() {
		return getScreenManager();
	}

	public com.ralmeto.android.fishfarm2.ui.screens.ScreenStackManager getPopupController() {
		return getScreenManager();
	}

	public com.ralmeto.android.fishfarm2.observable.ObservableSubject<java.util.Stack<com.ralmeto.android.fishfarm2.ui.screens.ScreenEntry>> getScreenStack() {
		return getScreenManager().getStack();
	}

	/**
	 * The back key (ScreenStackManager.navigateBack hands the key to it).
	 */
	public com.ralmeto.android.fishfarm2.ui.hud.BackPressHandler getBackPressHandler() {
		if (backPressHandler == null) {
			backPressHandler = new com.ralmeto.android.fishfarm2.ui.hud.BackPressHandler(injector);
			backPressHandler.initialize();
			getLifecycle().register(backPressHandler);
		}
		return backPressHandler;
	}

	/**
	 * The state the HUD shows: the farm screen's modes under the HUD's names, the busy, paused and
	 * splash flags, under each of the names that callers use.
	 */
	public com.ralmeto.android.fishfarm2.ui.hud.HudState getHud() {
		if (hudState == null) {
			hudState = new com.ralmeto.android.fishfarm2.ui.hud.HudState(injector);
		}
		return hudState;
	}

	public com.ralmeto.android.fishfarm2.ui.hud.HudState getHudState() {
		return getHud();
	}

	public com.ralmeto.android.fishfarm2.ui.hud.HudState getUiState() {
		return getHud();
	}

	public com.ralmeto.android.fishfarm2.ui.hud.HudState getFarmView() {
		return getHud();
	}

	public com.ralmeto.android.fishfarm2.ui.hud.HudState getInputLock() {
		return getHud();
	}

	public com.ralmeto.android.fishfarm2.ui.hud.HudState getEventQueue() {
		return getHud();
	}

	public com.ralmeto.android.fishfarm2.ui.hud.HudState getSettings() {
		return getHud();
	}

	public com.ralmeto.android.fishfarm2.observable.ObservableSubject<Boolean> getBusy() {
		return getHud().getBusy();
	}

	public com.ralmeto.android.fishfarm2.observable.ObservableSubject<Boolean> getPaused() {
		return getHud().getPaused();
	}

	public com.ralmeto.android.fishfarm2.observable.ObservableSubject<Boolean> getLoadFlag() {
		return getHud().getLoadFlag();
	}

	public com.ralmeto.android.fishfarm2.observable.ObservableSubject<com.ralmeto.android.fishfarm2.progressstate.LoadingStatus> getStatusHolder() {
		return getHud().getLoadingStatus();
	}

	public com.ralmeto.android.fishfarm2.observable.ObservableSubject<com.ralmeto.android.fishfarm2.modes.ScreenMode> getModeHolder() {
		return getHud().getScreenMode();
	}

	public com.ralmeto.android.fishfarm2.observable.ObservableSubject<com.ralmeto.android.fishfarm2.modes.SubscriptionTier> getSubscription() {
		return getHud().getSubscription();
	}

	/**
	 * The farm screen's view (tank or coins-collect) and the kind of tank on screen.
	 */
	public com.ralmeto.android.fishfarm2.observable.ObservableSubject<com.ralmeto.android.fishfarm2.modes.ViewMode> getViewMode() {
		return getHud().getViewMode();
	}

	public com.ralmeto.android.fishfarm2.observable.ObservableSubject<com.ralmeto.android.fishfarm2.modes.FishKind> getGameMode() {
		return getHud().getFishKind();
	}

	/**
	 * The tank on screen and its selection, under each of the names that callers use.
	 */
	public com.ralmeto.android.fishfarm2.ui.hud.TankSelection getSelection() {
		if (tankSelection == null) {
			tankSelection = new com.ralmeto.android.fishfarm2.ui.hud.TankSelection(injector);
		}
		return tankSelection;
	}

	public com.ralmeto.android.fishfarm2.ui.hud.TankSelection getProviders() {
		return getSelection();
	}

	public com.ralmeto.android.fishfarm2.ui.hud.TankSelection getAquariumState() {
		return getSelection();
	}

	public com.ralmeto.android.fishfarm2.ui.hud.TankSelection getAquariumSource() {
		return getSelection();
	}

	public com.ralmeto.android.fishfarm2.ui.hud.TankSelection getPanelSource() {
		return getSelection();
	}

	/**
	 * The wallet's balance and the skill levels, as the upper HUD binds them.
	 */
	public com.ralmeto.android.fishfarm2.observable.ObservableValue<com.ralmeto.android.fishfarm2.wallet.Wallet> getWalletHolder() {
		return getPlayer().getWallet().getWalletObservable();
	}

	public com.ralmeto.android.fishfarm2.observable.ObservableValue<java.util.Map<com.ralmeto.android.fishfarm2.skills.Upgrade, Integer>> getInventoryHolder() {
		return getPlayer().getUpgrades().getLevels();
	}

	/**
	 * The saved settings of the player.
	 */
	public com.ralmeto.android.fishfarm2.settings.SettingsWriter getSettingsSource() {
		return getPlayer().getSettings();
	}

	/**
	 * The start: the loading the activity starts on creation and the splash ends; it also answers
	 * for the expansion files.
	 */
	public com.ralmeto.android.fishfarm2.ui.GameLoader getLoader() {
		if (loader == null) {
			loader = new com.ralmeto.android.fishfarm2.ui.GameLoader(injector);
		}
		return loader;
	}

	public com.ralmeto.android.fishfarm2.ui.GameLoader getStartup() {
		return getLoader();
	}

	public com.ralmeto.android.fishfarm2.ui.GameLoader getSaveState() {
		return getLoader();
	}

	public com.ralmeto.android.fishfarm2.ui.GameLoader getExpansionFiles() {
		return getLoader();
	}

	/**
	 * The splash's loading steps run on the main thread.
	 */
	public MainThreadRunner getLoadingFlow() {
		return getScheduler();
	}

	/**
	 * The images pre-scaled for the screen size; the splash waits until they exist.
	 */
	public com.ralmeto.android.fishfarm2.ui.bitmapcache.BitmapCache getTouchMap() {
		return getBitmapCache();
	}

	/**
	 * The server's time as the play timer holds it.
	 */
	public com.ralmeto.android.fishfarm2.time.PlayTimer getPlayTimer() {
		return injector.getPreferences();
	}

	/**
	 * The ads that the game places between its screens, started when OpenGL starts behind the
	 * splash and shown when the game is shown.
	 */
	public com.ralmeto.android.fishfarm2.ad.AdRewardTracker getScreenTransitions() {
		return getPlayer().getTutorialAds();
	}

	public com.ralmeto.android.fishfarm2.ad.AdRewardTracker getOverlaySource() {
		return getPlayer().getTutorialAds();
	}

	/**
	 * The floating "+XP" text over the game screen.
	 */
	public com.ralmeto.android.fishfarm2.ui.floatingtext.FloatingTextController getPopupHost() {
		if (floatingText == null) {
			floatingText = new com.ralmeto.android.fishfarm2.ui.floatingtext.FloatingTextController(injector);
			floatingText.initialize();
			getLifecycle().register(floatingText);
		}
		return floatingText;
	}

	public com.ralmeto.android.fishfarm2.ui.floatingtext.FloatingTextController getXpTarget() {
		return getPopupHost();
	}

	/**
	 * The ad views of the coins-collect mini game.
	 */
	public com.ralmeto.android.fishfarm2.adapter.ScreenAdapter getAdvertising() {
		if (advertising == null) {
			advertising = new com.ralmeto.android.fishfarm2.googleplay.admob.AdController(injector);
			advertising.initialize();
			getLifecycle().register(advertising);
		}
		return advertising;
	}

	/**
	 * Places a decoration after the purchase is confirmed (it needs no catalog of its own, so it is
	 * not initialized).
	 */
	public com.ralmeto.android.fishfarm2.decoration2.DecoPlacer getDecoInfo() {
		if (decoPlacer == null) {
			decoPlacer = new com.ralmeto.android.fishfarm2.decoration2.DecoPlacer(injector);
		}
		return decoPlacer;
	}

	/**
	 * Errors of the views: reported as the injector reports them.
	 */
	public InjectorBase getErrorReporter() {
		return injector;
	}

	public InjectorBase getErrorHandler() {
		return injector;
	}

	/**
	 * The main screen (the splash and the game screen).
	 */
	public com.ralmeto.android.fishfarm2.ui.MainScreen getMainView() {
		return injector.getViews().getMainScreen();
	}

	/**
	 * The thumbnails of the tanks and creatures that the screens show.
	 */
	public com.ralmeto.android.fishfarm2.actions.CollectionLoader getTankViews() {
		return getStateHolder();
	}

	public com.ralmeto.android.fishfarm2.actions.CollectionLoader getOverlay() {
		return getStateHolder();
	}

	public com.ralmeto.android.fishfarm2.tutorial.TutorialManager getTutorial() {
		return getPlayer().getTutorialManager();
	}

	public com.ralmeto.android.fishfarm2.sound.SoundManager getSound() {
		return getSoundPlayer();
	}

	public com.ralmeto.android.fishfarm2.sound.SoundManager getSounds() {
		return getSoundPlayer();
	}

	/**
	 * The auto-feed toggle and the tanks that creatures and decorations move between.
	 */
	public com.ralmeto.android.fishfarm2.observable.ObservableSubject<com.ralmeto.android.fishfarm2.modes.ToggleState> getHelpState() {
		return getPlayer().getAutoFeed();
	}

	public com.ralmeto.android.fishfarm2.fishtank.TankManager getWallpapers() {
		return getTankManager();
	}

	/**
	 * The session's handler of the activity's events (back key, activity results): the
	 * offerwall and video ads.
	 */
	public com.ralmeto.android.fishfarm2.offerwall.OfferwallController getActivityEventHandler() {
		return getPlayer().getDailyRewards();
	}

	/**
	 * The coins-collect round that a creature starts (the farm state's round).
	 */
	public com.ralmeto.android.fishfarm2.progressstate.FarmStateController.GetReadyTimer getCreatureScreen() {
		return getProgressController().getPrimaryState().getExitState();
	}

	/**
	 * The parts that only lead on to other parts.
	 */
	public ActivityInjector getUi() {
		return this;
	}

	public ActivityInjector getActions() {
		return this;
	}

	public ActivityInjector getGameInjector() {
		return this;
	}

	public ActivityInjector getSessionInjector() {
		return this;
	}

	public ActivityInjector getScreenInjector() {
		return this;
	}

	public ActivityInjector getWorldInjector() {
		return this;
	}

	public ActivityInjector getWalletSource() {
		return this;
	}

	public ActivityInjector getInventorySource() {
		return this;
	}
	// --- end area B ---

	// --- area C ---
	private com.ralmeto.android.fishfarm2.ui.popupbase.ScreenStateHolder screenState;
	private com.ralmeto.android.fishfarm2.ui.popup.FriendsService friendsService;
	private com.ralmeto.android.fishfarm2.ui.popup.SupportCase supportCase;
	private ObservableSubject<Integer> advancedSettingsScroll = new ObservableSubject<Integer>(0);

	/**
	 * The popup stack under the names of the popups, the menus and the lists: it opens the popups
	 * (navigate, pushScreen, openPopup, ...), closes them, answers the back key and holds the
	 * actions of the tank list's buttons.
	 */
	public com.ralmeto.android.fishfarm2.ui.screens.ScreenStackManager getNavigator() {
		return getScreenManager();
	}

	public com.ralmeto.android.fishfarm2.ui.screens.ScreenStackManager getSaveData() {
		return getScreenManager();
	}

	public com.ralmeto.android.fishfarm2.ui.screens.ScreenStackManager getPopupManager() {
		return getScreenManager();
	}

	/**
	 * The interface images; getPersistence().flush() and s().a() delete the scaled images.
	 */
	public com.ralmeto.android.fishfarm2.ui.bitmapcache.BitmapCache getImageCache() {
		return getBitmapCache();
	}

	public com.ralmeto.android.fishfarm2.ui.bitmapcache.BitmapCache getPersistence() {
		return getBitmapCache();
	}

	public com.ralmeto.android.fishfarm2.ui.bitmapcache.BitmapCache s() {
		return getBitmapCache();
	}

	/**
	 * The shop's category, the tutorial panel that follows the shop's tabs, and the screen size.
	 */
	public com.ralmeto.android.fishfarm2.ui.popupbase.ScreenStateHolder getScreenState() {
		if (screenState == null) {
			screenState = new com.ralmeto.android.fishfarm2.ui.popupbase.ScreenStateHolder(injector);
		}
		return screenState;
	}

	/**
	 * The network check of the get-money video, the more-games button, the add-ons list (x()) and
	 * the publish list (c()).
	 */
	public com.ralmeto.android.fishfarm2.network.ConnectivityChecker getBilling() {
		return getNetwork();
	}

	public com.ralmeto.android.fishfarm2.network.ConnectivityChecker x() {
		return getNetwork();
	}

	public com.ralmeto.android.fishfarm2.network.ConnectivityChecker c() {
		return getNetwork();
	}

	/**
	 * The hints, under the names of the collections, the help and the edit-creature popups.
	 */
	public com.ralmeto.android.fishfarm2.conditions.TutorialManager getConditions() {
		return getProgress();
	}

	public com.ralmeto.android.fishfarm2.conditions.TutorialManager getHelpTracker() {
		return getProgress();
	}

	public com.ralmeto.android.fishfarm2.conditions.TutorialManager getCreatureManager() {
		return getProgress();
	}

	/**
	 * The state of the farm screen, which holds the flags that a popup asked to go online or to
	 * sign in (cleared when the game gets the focus again) and the get-money tab.
	 */
	public FarmStateController getConfig() {
		return getFarmState();
	}

	public FarmStateController getGetMoneyState() {
		return getFarmState();
	}

	/**
	 * The player's game with its wallet, offers and Play services (the get-money and achievements
	 * popups).
	 */
	public GameProgressState getEconomy() {
		return getPlayer();
	}

	/**
	 * The settings clicks and the help pages are reported to the analytics.
	 */
	public com.ralmeto.android.fishfarm2.analytics.AnalyticsReporter getEventTracker() {
		return getAnalytics();
	}

	public com.ralmeto.android.fishfarm2.analytics.AnalyticsReporter getHelpController() {
		return getAnalytics();
	}

	/**
	 * The add-ons of the in-app store, switched on by the developer menu; a() restores the add-ons
	 * bought.
	 */
	public com.ralmeto.android.fishfarm2.store.AbstractIapStore getFeatures() {
		return getIapStore();
	}

	public com.ralmeto.android.fishfarm2.store.AbstractIapStore a() {
		return getIapStore();
	}

	/**
	 * The "more games" banner of the main menu.
	 */
	public com.ralmeto.android.fishfarm2.banner.BannerAd getMoreGames() {
		return getBannerAd();
	}

	/**
	 * What the friends and gifts popups ask of the player's friends: sign-in, the friends' gift
	 * states, the invitation.
	 */
	public com.ralmeto.android.fishfarm2.ui.popup.FriendsService getSocial() {
		if (friendsService == null) {
			friendsService = new com.ralmeto.android.fishfarm2.ui.popup.FriendsService(injector);
		}
		return friendsService;
	}

	public com.ralmeto.android.fishfarm2.ui.popup.FriendsService getNoticeManager() {
		return getSocial();
	}

	/**
	 * The rewarded videos of the get-money popup.
	 */
	public com.ralmeto.android.fishfarm2.offerwall.OfferwallController getRewardAds() {
		return getPlayer().getDailyRewards();
	}

	/**
	 * The settings panels of the flavour, which the settings popup inserts.
	 */
	public com.ralmeto.android.fishfarm2.googleplay.ui.settings.GooglePlaySettingsProvider getSettingsPanelProvider() {
		return getParameterizedSettings();
	}

	/**
	 * The main-thread runner under the name of the edit-creature thumbnail.
	 */
	public MainThreadRunner getUpdater() {
		return getScheduler();
	}

	/**
	 * The settings hide the live-wallpaper row while the game's live wallpaper is the device's
	 * wallpaper (the settings check it on each tick, so the row goes once the player has set it).
	 */
	public boolean hidesLiveWallpaperOption() {
		android.app.WallpaperInfo wallpaper = android.app.WallpaperManager.getInstance(activity).getWallpaperInfo();
		return wallpaper != null && wallpaper.getPackageName().equals(activity.getPackageName());
	}

	/**
	 * The activity's window (the add-ons button dims the system bars).
	 */
	public android.view.Window getContainer() {
		return getActivity().getWindow();
	}

	/**
	 * Where the advanced settings were last scrolled to (RenderState's f().l()).
	 */
	public ObservableSubject<Integer> getAdvancedSettingsScroll() {
		return advancedSettingsScroll;
	}

	/**
	 * The advanced settings' names: l() the dialogs, e() the cloud backup (a) and restore (b),
	 * q() the activity, T() the player's settings.
	 */
	public com.ralmeto.android.fishfarm2.googleplay.ui.dialogs.GooglePlayDialogs l() {
		return getDialogs();
	}

	public com.ralmeto.android.fishfarm2.net.GameActionHandler e() {
		return getGiftService();
	}

	public Activity q() {
		return getActivity();
	}

	public com.ralmeto.android.fishfarm2.settings.SettingsWriter T() {
		return getPlayer().getSettings();
	}

	/**
	 * The support rows of the advanced settings (send a case, resolve a case).
	 */
	public com.ralmeto.android.fishfarm2.ui.popup.SupportCase getSupportCase() {
		if (supportCase == null) {
			supportCase = new com.ralmeto.android.fishfarm2.ui.popup.SupportCase(injector);
		}
		return supportCase;
	}
	// --- end area C ---

	// --- area D ---
	private com.ralmeto.android.fishfarm2.ui.bitmapcache.BitmapCache bitmapCache;
	private com.ralmeto.android.fishfarm2.ui.drawablecache.ReusableDrawableCache drawableCache;
	private com.ralmeto.android.fishfarm2.ui.text.FontManager fontManager;
	private com.ralmeto.android.fishfarm2.ui.listview.friend.SocialService socialService;
	private com.ralmeto.android.fishfarm2.ui.listview.ScrollPositions scrollPositions;

	/**
	 * The images of the interface, pre-scaled for the screen and shared while in use.
	 */
	public com.ralmeto.android.fishfarm2.ui.bitmapcache.BitmapCache getBitmapCache() {
		if (bitmapCache == null) {
			bitmapCache = new com.ralmeto.android.fishfarm2.ui.bitmapcache.BitmapCache(injector);
			bitmapCache.initialize();
			getLifecycle().register(bitmapCache);
		}
		return bitmapCache;
	}

	public com.ralmeto.android.fishfarm2.ui.bitmapcache.BitmapCache getLayoutMetrics() {
		return getBitmapCache();
	}

	/**
	 * The large drawables (backgrounds of the screens), shared while in use.
	 */
	public com.ralmeto.android.fishfarm2.ui.drawablecache.ReusableDrawableCache getDrawableCache() {
		if (drawableCache == null) {
			drawableCache = new com.ralmeto.android.fishfarm2.ui.drawablecache.ReusableDrawableCache(injector);
			drawableCache.initialize();
			getLifecycle().register(drawableCache);
		}
		return drawableCache;
	}

	/**
	 * The typefaces of the text styles.
	 */
	public com.ralmeto.android.fishfarm2.ui.text.FontManager getFontManager() {
		if (fontManager == null) {
			fontManager = new com.ralmeto.android.fishfarm2.ui.text.FontManager(injector);
			fontManager.initialize();
			getLifecycle().register(fontManager);
		}
		return fontManager;
	}

	/**
	 * Makes the thumbnails of the collections, the genomes and the friends' tanks, and tells who
	 * waits for them: the activity's thumbnail manager (InjectorBase.getSaveData()).
	 */
	public com.ralmeto.android.fishfarm2.actions.CollectionLoader getStateHolder() {
		return (com.ralmeto.android.fishfarm2.actions.CollectionLoader) injector.getSaveData();
	}

	public com.ralmeto.android.fishfarm2.actions.CollectionLoader getFriendTankCache() {
		return getStateHolder();
	}

	public com.ralmeto.android.fishfarm2.actions.CollectionLoader getFriendTankLoader() {
		return getStateHolder();
	}

	public com.ralmeto.android.fishfarm2.actions.CollectionLoader getGeneViewer() {
		return getStateHolder();
	}

	/**
	 * The friends list's view of the friends and the server requests about them.
	 */
	public com.ralmeto.android.fishfarm2.ui.listview.friend.SocialService getSocialService() {
		if (socialService == null) {
			socialService = new com.ralmeto.android.fishfarm2.ui.listview.friend.SocialService(injector);
		}
		return socialService;
	}

	public com.ralmeto.android.fishfarm2.ui.listview.friend.SocialService getFriendManager() {
		return getSocialService();
	}

	/**
	 * Where each list was last scrolled to.
	 */
	public com.ralmeto.android.fishfarm2.ui.listview.ScrollPositions getUiPreferences() {
		if (scrollPositions == null) {
			scrollPositions = new com.ralmeto.android.fishfarm2.ui.listview.ScrollPositions();
		}
		return scrollPositions;
	}

	/**
	 * The dialogs under the names the friends and network code use.
	 */
	public com.ralmeto.android.fishfarm2.ui.dialogs.DialogQueue getPreferences() {
		return getDialogs();
	}

	public com.ralmeto.android.fishfarm2.ui.dialogs.DialogQueue getExchangeConfirmation() {
		return getDialogs();
	}

	/**
	 * Tells the player that images were loaded at a lower resolution for lack of memory.
	 */
	public void onBitmapScaled() {
		getDialogs().showOutOfMemoryWarning();
	}

	/**
	 * The in-app store of the add-ons.
	 */
	public com.ralmeto.android.fishfarm2.store.AbstractIapStore getStoreManager() {
		return getRequestHandler();
	}

	public com.ralmeto.android.fishfarm2.ui.screens.ScreenStackManager getScreenNavigator() {
		return getScreens();
	}

	public com.ralmeto.android.fishfarm2.sound.SoundManager getSoundManager() {
		return getSoundPlayer();
	}

	/**
	 * The player's game, under the names the lists use.
	 */
	public GameProgressState getAquariumSession() {
		return getPlayer();
	}

	public GameProgressState getServices() {
		return getPlayer();
	}

	/**
	 * Sends gifts to friends: the player's gifts.
	 */
	public com.ralmeto.android.fishfarm2.gift.GiftManager getGiftAction() {
		return getPlayer().getGifts();
	}

	/**
	 * The parts that only lead on to other parts.
	 */
	public ActivityInjector getController() {
		return this;
	}

	public ActivityInjector getHighlights() {
		return this;
	}
	// --- end area D ---

	// --- area E ---
	private com.ralmeto.android.fishfarm2.googleplay.ui.dialogs.GooglePlayDialogs dialogs;
	private com.ralmeto.android.fishfarm2.conditions.TutorialManager hints;
	private com.ralmeto.android.fishfarm2.googleplay.ui.settings.GooglePlaySettingsProvider parameterizedSettings;
	private boolean forceRefresh;

	/**
	 * The dialog queue: one dialog on screen at a time, the rest wait their turn. Created at first use,
	 * when the screens and the listener hub it registers with can answer; emptied when the activity ends.
	 */
	public com.ralmeto.android.fishfarm2.googleplay.ui.dialogs.GooglePlayDialogs getDialogs() {
		if (dialogs == null) {
			dialogs = new com.ralmeto.android.fishfarm2.googleplay.ui.dialogs.GooglePlayDialogs(injector);
			dialogs.initialize();
			getLifecycle().register(dialogs);
		}
		return dialogs;
	}

	public com.ralmeto.android.fishfarm2.googleplay.ui.dialogs.GooglePlayDialogs getDialogManager() {
		return getDialogs();
	}

	public com.ralmeto.android.fishfarm2.googleplay.ui.dialogs.GooglePlayDialogs getMessages() {
		return getDialogs();
	}

	/**
	 * Out of memory while making images: the player is told (the dialog queue's notice).
	 */
	public com.ralmeto.android.fishfarm2.googleplay.ui.dialogs.GooglePlayDialogs getMemoryManager() {
		return getDialogs();
	}

	public com.ralmeto.android.fishfarm2.googleplay.ui.dialogs.GooglePlayDialogs getMemoryWatcher() {
		return getDialogs();
	}

	/**
	 * The tutorial for a new player (it shows the tutorial texts and knows whether the HUD is shown).
	 */
	public com.ralmeto.android.fishfarm2.tutorial.TutorialManager getHudManager() {
		return getPlayer().getTutorialManager();
	}

	/**
	 * The contextual hints: which of them were shown (saved with the game) and the run of the next one.
	 * The hint conditions read the shown hints through it.
	 */
	public com.ralmeto.android.fishfarm2.conditions.TutorialManager getProgress() {
		if (hints == null) {
			hints = new com.ralmeto.android.fishfarm2.conditions.TutorialManager(injector);
			hints.initialize();
		}
		return hints;
	}

	public com.ralmeto.android.fishfarm2.conditions.TutorialManager getTutorialProgress() {
		return getProgress();
	}

	/**
	 * The popup stack (the screen manager under the names of the dialogs, the tutorial and the hints).
	 */
	public com.ralmeto.android.fishfarm2.ui.screens.ScreenStackManager getScreens() {
		return getScreenManager();
	}

	public com.ralmeto.android.fishfarm2.ui.screens.ScreenStackManager getScreenStackManager() {
		return getScreenManager();
	}

	/**
	 * The state of the farm screen (its HUD mode among others).
	 */
	public FarmStateController getViewState() {
		return getProgressController().getPrimaryState();
	}

	/**
	 * The player's game, under the name of the profile.
	 */
	public GameProgressState getProfile() {
		return getPlayer();
	}

	/**
	 * The tanks of the player.
	 */
	public com.ralmeto.android.fishfarm2.fishtank.TankManager getTankManager() {
		return getPlayer().getTankManager();
	}

	/**
	 * The settings entries of the flavour (the "parameterized" setting items).
	 */
	public com.ralmeto.android.fishfarm2.googleplay.ui.settings.GooglePlaySettingsProvider getParameterizedSettings() {
		if (parameterizedSettings == null) {
			parameterizedSettings = new com.ralmeto.android.fishfarm2.googleplay.ui.settings.GooglePlaySettingsProvider(injector);
			parameterizedSettings.initialize();
		}
		return parameterizedSettings;
	}

	/**
	 * The in-app store: the add-ons the hints read, and whether the player is premium (owns an add-on).
	 */
	public com.ralmeto.android.fishfarm2.store.AbstractIapStore getIapStore() {
		return getRequestHandler();
	}

	public com.ralmeto.android.fishfarm2.store.AbstractIapStore getPremiumStatus() {
		return getRequestHandler();
	}

	/**
	 * Opens other apps: the e-mail of the referral code, the store page of the game.
	 */
	public com.ralmeto.android.fishfarm2.external.ForeignActivityManager getEmailSender() {
		return getShareHelper();
	}

	public com.ralmeto.android.fishfarm2.external.ForeignActivityManager getShop() {
		return getShareHelper();
	}

	/**
	 * The activity's GL renderer: it runs the thumbnail precomputation's GL work and keeps the
	 * genome textures of the selected kinds.
	 */
	public com.ralmeto.android.fishfarm2.rendering.GameRenderer getViewManager() {
		return (com.ralmeto.android.fishfarm2.rendering.GameRenderer) injector.getNavigator();
	}

	/**
	 * Whether the thumbnails are made again even where they are stored. Nothing in the game asks
	 * for that, so it stays false.
	 */
	public boolean isForceRefresh() {
		return forceRefresh;
	}
	// --- end area E ---

	// --- area F ---
	private com.ralmeto.android.fishfarm2.ad.ActivityState activityState;
	private com.ralmeto.android.fishfarm2.ad.Messenger messenger;
	private com.ralmeto.android.fishfarm2.googleplay.ads.ChartboostAdManager adManager;
	private com.ralmeto.android.fishfarm2.analytics.AnalyticsReporter analytics;
	private com.ralmeto.android.fishfarm2.googleplay.moregames.PlayHavenBanner bannerAd;
	private com.ralmeto.android.fishfarm2.googleplay.billing.StoreGate storeGate;
	private com.ralmeto.android.fishfarm2.googleplay.share.ShareHelper shareHelper;
	private com.ralmeto.android.fishfarm2.googleplay.people.PlusPeopleList plusPeopleList;
	private com.ralmeto.android.fishfarm2.googleplay.billing.PurchaseController purchaseController;
	private com.ralmeto.android.fishfarm2.googleplay.connection.ResultDispatcher resultDispatcher;

	/**
	 * Whether the activity is in front.
	 */
	public com.ralmeto.android.fishfarm2.ad.ActivityState getActivityState() {
		if (activityState == null) {
			activityState = new com.ralmeto.android.fishfarm2.ad.ActivityState(injector);
		}
		return activityState;
	}

	/**
	 * Shows short notes (toasts) to the player.
	 */
	public com.ralmeto.android.fishfarm2.ad.Messenger getMessenger() {
		if (messenger == null) {
			messenger = new com.ralmeto.android.fishfarm2.ad.Messenger(injector);
		}
		return messenger;
	}

	/**
	 * Chartboost with the other interstitial sources, the more-apps page and its rewarded videos.
	 */
	public com.ralmeto.android.fishfarm2.googleplay.ads.ChartboostAdManager getAdManager() {
		if (adManager == null) {
			adManager = new com.ralmeto.android.fishfarm2.googleplay.ads.ChartboostAdManager(injector);
			adManager.initialize();
			getLifecycle().register(adManager);
		}
		return adManager;
	}

	public com.ralmeto.android.fishfarm2.googleplay.ads.ChartboostAdManager getVideoAdManager() {
		return getAdManager();
	}

	/**
	 * The ad settings of the player's game.
	 */
	public com.ralmeto.android.fishfarm2.game.store.components.SettingsComponent getAdSettings() {
		return getModules().getAdSettings();
	}

	/**
	 * The player's game, as the offerwall module (googleplay.offerwall.OfferwallModule).
	 */
	public GameProgressState getOfferwallModule() {
		return getModules();
	}

	/**
	 * The referral rewards of the player's game.
	 */
	public com.ralmeto.android.fishfarm2.referral.ReferralManager getReferrals() {
		return getModules().getPurchases();
	}

	/**
	 * Event analytics; it also reports purchases, crashes and settings clicks.
	 */
	public com.ralmeto.android.fishfarm2.analytics.AnalyticsReporter getAnalytics() {
		if (analytics == null) {
			analytics = new com.ralmeto.android.fishfarm2.analytics.AnalyticsReporter(injector);
			analytics.initialize();
			getLifecycle().register(analytics);
		}
		return analytics;
	}

	public com.ralmeto.android.fishfarm2.analytics.AnalyticsReporter getPurchaseReporter() {
		return getAnalytics();
	}

	public com.ralmeto.android.fishfarm2.analytics.AnalyticsReporter getErrorLogger() {
		return getAnalytics();
	}

	public com.ralmeto.android.fishfarm2.analytics.AnalyticsReporter getSettingsHandler() {
		return getAnalytics();
	}

	/**
	 * The device log.
	 */
	public com.ralmeto.android.fishfarm2.analytics.GameLogger getLogger() {
		return injector.getCachedSettings();
	}

	/**
	 * The server actions (area G's handler) under the names of the backup prompt, the remote ad
	 * settings and the referrals.
	 */
	public com.ralmeto.android.fishfarm2.net.GameActionHandler getBackupService() {
		return getGiftService();
	}

	public com.ralmeto.android.fishfarm2.net.GameActionHandler getExternalSettingsRequest() {
		return getGiftService();
	}

	public com.ralmeto.android.fishfarm2.net.GameActionHandler getReferralService() {
		return getGiftService();
	}

	/**
	 * The network check (area G's) under the names of the ad code.
	 */
	public com.ralmeto.android.fishfarm2.network.ConnectivityChecker getConnectivity() {
		return getNetwork();
	}

	public com.ralmeto.android.fishfarm2.network.ConnectivityChecker getNetworkChecker() {
		return getNetwork();
	}

	/**
	 * The "more games" banner and interstitial (PlayHaven).
	 */
	public com.ralmeto.android.fishfarm2.banner.BannerAd getBannerAd() {
		if (bannerAd == null) {
			bannerAd = new com.ralmeto.android.fishfarm2.googleplay.moregames.PlayHavenBanner(injector);
			bannerAd.initialize();
			getLifecycle().register(bannerAd);
		}
		return bannerAd;
	}

	/**
	 * What the in-app store asks before it lists the free item or does purchase work.
	 */
	public com.ralmeto.android.fishfarm2.googleplay.billing.StoreGate getDataStore() {
		if (storeGate == null) {
			storeGate = new com.ralmeto.android.fishfarm2.googleplay.billing.StoreGate(injector);
		}
		return storeGate;
	}

	/**
	 * Starts other apps' screens (share, Play screens, market) and hands their results back.
	 */
	public com.ralmeto.android.fishfarm2.googleplay.share.ShareHelper getShareHelper() {
		if (shareHelper == null) {
			shareHelper = new com.ralmeto.android.fishfarm2.googleplay.share.ShareHelper(injector);
			shareHelper.initialize();
			getLifecycle().register(shareHelper);
		}
		return shareHelper;
	}

	public com.ralmeto.android.fishfarm2.googleplay.share.ShareHelper getPlatform() {
		return getShareHelper();
	}

	public com.ralmeto.android.fishfarm2.googleplay.share.ShareHelper getResolver() {
		return getShareHelper();
	}

	/**
	 * The player's Google+ people as a fish list.
	 */
	public com.ralmeto.android.fishfarm2.googleplay.people.PlusPeopleList getPlusPeopleList() {
		if (plusPeopleList == null) {
			plusPeopleList = new com.ralmeto.android.fishfarm2.googleplay.people.PlusPeopleList(injector);
			plusPeopleList.initialize();
			getLifecycle().register(plusPeopleList);
		}
		return plusPeopleList;
	}

	/**
	 * The session prompts (rating, sale, help, interstitial) are dialogs of the Google Play flavour.
	 */
	public com.ralmeto.android.fishfarm2.googleplay.ui.dialogs.GooglePlayDialogs getRewards() {
		return getDialogs();
	}

	/**
	 * The player's statistics (area G's), told about offerwall and video rewards.
	 */
	public com.ralmeto.android.fishfarm2.stats.PlayerStatistics getStatistics() {
		return getPlayer().getStatistics();
	}

	public com.ralmeto.android.fishfarm2.stats.PlayerStatistics getRewardStatistics() {
		return getStatistics();
	}

	/**
	 * A reward changed the player's game: it is saved with the next save.
	 */
	public void setChanged(boolean changed) {
		if (changed) {
			getSessionHolder().getSaveSession().getDirtySet().markDirty();
		}
	}

	/**
	 * The parts that only lead on to the player's game and the Play services.
	 */
	public ActivityInjector getModuleHolder() {
		return this;
	}

	public ActivityInjector getModuleFactory() {
		return this;
	}

	public ActivityInjector getPackageTag() {
		return this;
	}

	public GameProgressState getPlatformModules() {
		return getModules();
	}

	/**
	 * The Play services hang off the player's game (GooglePlayModules).
	 */
	public GameProgressState getGoogleServices() {
		return getModules();
	}

	/**
	 * The in-app store (Google Play billing); the purchase screen's result comes back to it.
	 */
	public com.ralmeto.android.fishfarm2.googleplay.billing.PurchaseController getRequestHandler() {
		if (purchaseController == null) {
			purchaseController = new com.ralmeto.android.fishfarm2.googleplay.billing.PurchaseController(injector);
			purchaseController.initialize();
		}
		return purchaseController;
	}

	/**
	 * Hands the other screens' results to the Play helper, the share helper and the video ads.
	 */
	public com.ralmeto.android.fishfarm2.googleplay.connection.ResultDispatcher getResultDispatcher() {
		if (resultDispatcher == null) {
			resultDispatcher = new com.ralmeto.android.fishfarm2.googleplay.connection.ResultDispatcher(injector);
		}
		return resultDispatcher;
	}
	// --- end area F ---

	// --- area G ---
	private com.ralmeto.android.fishfarm2.net.GameActionHandler actionHandler;
	private com.ralmeto.android.fishfarm2.network.ConnectivityChecker network;
	private com.ralmeto.android.fishfarm2.friends.FriendStore friendStore;

	/**
	 * The game's server actions: gifts, friends' tanks, published tanks, backups, the progress
	 * sync, the server time and the remote settings.
	 */
	public com.ralmeto.android.fishfarm2.net.GameActionHandler getGiftService() {
		if (actionHandler == null) {
			actionHandler = new com.ralmeto.android.fishfarm2.net.GameActionHandler(injector);
			actionHandler.initialize();
			getLifecycle().register(actionHandler);
			// The friends it serves are listed from the start on: a later sign-in fills the list
			// (created only then, the list would load itself while it is being made).
			getFriends();
		}
		return actionHandler;
	}

	public com.ralmeto.android.fishfarm2.net.GameActionHandler getSync() {
		return getGiftService();
	}

	public com.ralmeto.android.fishfarm2.net.GameActionHandler getProgressSync() {
		return getGiftService();
	}

	/**
	 * The gift states of the friends.
	 */
	public com.ralmeto.android.fishfarm2.friends.FriendStore getTankStore() {
		if (friendStore == null) {
			friendStore = new com.ralmeto.android.fishfarm2.friends.FriendStore(injector);
		}
		return friendStore;
	}

	/**
	 * Whether the device is online; asks to go online where the caller wants it.
	 */
	public com.ralmeto.android.fishfarm2.network.ConnectivityChecker getNetwork() {
		if (network == null) {
			network = new com.ralmeto.android.fishfarm2.network.ConnectivityChecker(injector);
			network.initialize();
			getLifecycle().register(network);
		}
		return network;
	}

	public com.ralmeto.android.fishfarm2.network.ConnectivityChecker getConnectionSettings() {
		return getNetwork();
	}

	public android.content.Context getContext() {
		return getActivity();
	}

	/**
	 * The player's friends (the signed-in player's people).
	 */
	public com.ralmeto.android.fishfarm2.friends.FishListManager getFriends() {
		return getPlusPeopleList();
	}

	public com.ralmeto.android.fishfarm2.friends.FishListManager getFriendsHolder() {
		return getFriends();
	}

	public com.ralmeto.android.fishfarm2.friends.FishListManager getFriendsStore() {
		return getFriends();
	}

	/**
	 * The player's coins and cowries.
	 */
	public com.ralmeto.android.fishfarm2.af.CurrencyManager getWallet() {
		return getPlayer().getCurrencyManager();
	}

	/**
	 * The player's skill points.
	 */
	public com.ralmeto.android.fishfarm2.observable.ObservableSubject<com.ralmeto.android.fishfarm2.wallet.XorInt> getCurrency() {
		return getPlayer().getSkillPoints();
	}

	public com.ralmeto.android.fishfarm2.gift.GiftManager getGifts() {
		return getPlayer().getGifts();
	}

	public com.ralmeto.android.fishfarm2.skills.UpgradeManager getSkills() {
		return getPlayer().getUpgrades();
	}

	public com.ralmeto.android.fishfarm2.progress.ProgressChecker getAutoBackup() {
		return getPlayer().getAutoBackup();
	}

	/**
	 * The level and the experience of the game as it is uploaded to the automatic backup.
	 */
	public com.ralmeto.android.fishfarm2.observable.ObservableSubject<com.ralmeto.android.fishfarm2.wallet.XorInt> getBlobVersion() {
		return getPlayer().getLevel();
	}

	public com.ralmeto.android.fishfarm2.observable.ObservableSubject<com.ralmeto.android.fishfarm2.wallet.XorLong> getLastModified() {
		return getPlayer().getExperience();
	}

	/**
	 * The player's experience, which the leaderboard follows.
	 */
	public com.ralmeto.android.fishfarm2.observable.ObservableSubject<com.ralmeto.android.fishfarm2.wallet.XorLong> getLifecycleNotifier() {
		return getPlayer().getExperience();
	}

	/**
	 * The free money offers (the offerwall and the videos).
	 */
	public com.ralmeto.android.fishfarm2.offerwall.OfferwallController getFreeOffer() {
		return getPlayer().getDailyRewards();
	}

	/**
	 * The add-ons bought in the in-app store.
	 */
	public com.ralmeto.android.fishfarm2.store.AbstractIapStore getAddons() {
		return getRequestHandler();
	}

	/**
	 * Prepares a fish's genome for the tank it goes into.
	 */
	public com.ralmeto.android.fishfarm2.actions.CollectionLoader getEconomyManager() {
		return getStateHolder();
	}

	/**
	 * The game clock (the injector's), also the wait for the server time and the publish state.
	 */
	public com.ralmeto.android.fishfarm2.time.PlayTimer getClock() {
		return injector.getPreferences();
	}

	public com.ralmeto.android.fishfarm2.time.PlayTimer getTimestamps() {
		return getClock();
	}

	public com.ralmeto.android.fishfarm2.time.PlayTimer getCountdown() {
		return getClock();
	}

	public com.ralmeto.android.fishfarm2.time.PlayTimer getSessionState() {
		return getClock();
	}

	public com.ralmeto.android.fishfarm2.time.PlayTimer getPublishSettings() {
		return getClock();
	}

	public ListenerHub getFocusListeners() {
		return getListenerBus();
	}

	/**
	 * The price shown to the shop and the HUD: the food a tank was fed with.
	 */
	public com.ralmeto.android.fishfarm2.fishtank.ShopSelection getCurrencyView() {
		return getTeasers();
	}

	/**
	 * The player's tanks: a bought tank gets its view, a jelly of the jelly add-on its teaser tank.
	 */
	public com.ralmeto.android.fishfarm2.fishtank.TankManager getAnimals() {
		return getPlayer().getTankManager();
	}

	/**
	 * The game screen's state, whose please-wait group shows while a friend's tank fills.
	 */
	public com.ralmeto.android.fishfarm2.ui.hud.HudState getFriendScreen() {
		return getHud();
	}

	/**
	 * Achievement ranks, skill levels and trophy points are reported to the analytics.
	 */
	public com.ralmeto.android.fishfarm2.analytics.AnalyticsReporter getAchievementTracker() {
		return getAnalytics();
	}

	public com.ralmeto.android.fishfarm2.analytics.AnalyticsReporter getSkillTracker() {
		return getAnalytics();
	}

	public com.ralmeto.android.fishfarm2.analytics.AnalyticsReporter getTrophyBoard() {
		return getAnalytics();
	}

	public com.ralmeto.android.fishfarm2.googleplay.ui.dialogs.GooglePlayDialogs getAchievementPopups() {
		return getDialogs();
	}

	/**
	 * The parts that only lead on to the player's game and the save.
	 */
	public ActivityInjector getGameManager() {
		return this;
	}

	public ActivityInjector getSessionHolder() {
		return this;
	}

	public GameProgressState getCurrentGame() {
		return getPlayer();
	}
	// --- end area G ---

	// --- area H ---
	private com.ralmeto.android.fishfarm2.sound.SoundManager soundManager;
	private com.ralmeto.android.fishfarm2.random.PositiveRandom worldRandom;
	private com.ralmeto.android.fishfarm2.selector.GenomeSelector textureRegistry;
	private com.ralmeto.android.fishfarm2.aquarium.MainScreenState mainScreen;
	private com.ralmeto.android.fishfarm2.aquarium.FarmOptions options;
	private com.ralmeto.android.fishfarm2.fish.GrowthSettings growthSettings;
	private com.ralmeto.android.fishfarm2.fishtank.TankEvents tankEvents;
	private com.ralmeto.android.fishfarm2.rendering.RenderState renderState;
	private com.ralmeto.android.fishfarm2.rendering.ScreenStackView screenStackView;
	private com.ralmeto.android.fishfarm2.rendering.GlErrorReporter glErrorReporter;
	private ObservableSubject<Boolean> screenshotBusy = new ObservableSubject<Boolean>(false);
	private com.ralmeto.android.fishfarm2.fishtank.ShopSelection shopSelection;
	private ObservableSubject<Integer> insetHeight = new ObservableSubject<Integer>(0);
	private com.ralmeto.android.fishfarm2.fishtank.FarmViews farmViews;

	/**
	 * The game's sounds (they follow the activity's lifecycle).
	 */
	public com.ralmeto.android.fishfarm2.sound.SoundManager getSoundPlayer() {
		if (soundManager == null) {
			soundManager = new com.ralmeto.android.fishfarm2.sound.SoundManager(injector);
			soundManager.initialize();
			getLifecycle().register(soundManager);
		}
		return soundManager;
	}

	/**
	 * The renderer's names of the main-thread runner.
	 */
	public MainThreadRunner B() {
		return getScheduler();
	}

	public MainThreadRunner C() {
		return getScheduler();
	}

	/**
	 * The state of the game as the renderer reads it.
	 */
	public com.ralmeto.android.fishfarm2.rendering.RenderState f() {
		if (renderState == null) {
			renderState = new com.ralmeto.android.fishfarm2.rendering.RenderState(injector);
		}
		return renderState;
	}

	/**
	 * The screens over the tank as the renderer reads them.
	 */
	public com.ralmeto.android.fishfarm2.rendering.ScreenStackView z() {
		if (screenStackView == null) {
			screenStackView = new com.ralmeto.android.fishfarm2.rendering.ScreenStackView(injector);
		}
		return screenStackView;
	}

	/**
	 * The GL renderer of the activity (also the holder of its thumbnail renderer).
	 */
	public com.ralmeto.android.fishfarm2.rendering.GameRenderer getGraphics() {
		return (com.ralmeto.android.fishfarm2.rendering.GameRenderer) injector.getNavigator();
	}

	public com.ralmeto.android.fishfarm2.rendering.GameRenderer getMainScreenHolder() {
		return getGraphics();
	}

	/**
	 * The shown tank and the player's tanks.
	 */
	public com.ralmeto.android.fishfarm2.fishtank.TankProviders getAquariums() {
		return injector.getTankProviders();
	}

	/**
	 * The shown tank's gravel, whose pattern the farm tick renews from time to time.
	 */
	public com.ralmeto.android.fishfarm2.gravel.GravelItem getGridRebuilder() {
		return getAquariums().getValue().getValue().getGravel().getValue();
	}

	/**
	 * The player's collections.
	 */
	public com.ralmeto.android.fishfarm2.collection.CollectionManager getCollectionManager() {
		return getPlayer().getCollections();
	}

	public com.ralmeto.android.fishfarm2.collection.CollectionManager getCollectionHistory() {
		return getCollectionManager();
	}

	/**
	 * The mode of the farm screen (normal, feed, edit, knock).
	 */
	public ObservableSubject<com.ralmeto.android.fishfarm2.modes.ScreenMode> getScreenMode() {
		return getFarmState().getViewMode();
	}

	public ObservableSubject<com.ralmeto.android.fishfarm2.modes.ScreenMode> getEditMode() {
		return getScreenMode();
	}

	/**
	 * Whether the farm or the coins-collect round shows.
	 */
	public ObservableSubject<ViewMode> getView() {
		return getFarmMode();
	}

	public ViewMode getMode() {
		return getFarmMode().getValue();
	}

	public ObservableSubject<com.ralmeto.android.fishfarm2.modes.FishKind> getViewKind() {
		return getFarmState().getViewType();
	}

	public ObservableSubject<com.ralmeto.android.fishfarm2.modes.PanelVisibility> getPanelVisibility() {
		return getFarmState().getInfoVisibility();
	}

	public ObservableSubject<com.ralmeto.android.fishfarm2.modes.PanelVisibility> getPanel() {
		return getPanelVisibility();
	}

	public ObservableSubject<com.ralmeto.android.fishfarm2.modes.VisibilityState> getVisibility() {
		return getFarmState().getMenuVisibility();
	}

	public ActivityInjector getCoins() {
		return this;
	}

	/**
	 * The world of the coins-collect round, which collects the coins tapped.
	 */
	public com.ralmeto.android.fishfarm2.render.actor.BaseActor getCollector() {
		return getExitState().getWorld();
	}

	/**
	 * The farm screen as the tank reads it.
	 */
	public com.ralmeto.android.fishfarm2.aquarium.MainScreenState getMainScreen() {
		if (mainScreen == null) {
			mainScreen = new com.ralmeto.android.fishfarm2.aquarium.MainScreenState(injector);
		}
		return mainScreen;
	}

	/**
	 * Options of the running farm (auto-save, mute, auto-feeding).
	 */
	public com.ralmeto.android.fishfarm2.aquarium.FarmOptions getOptions() {
		if (options == null) {
			options = new com.ralmeto.android.fishfarm2.aquarium.FarmOptions(getPlayer().getAutoFeed());
		}
		return options;
	}

	/**
	 * The skills as the creatures' timers use them.
	 */
	public com.ralmeto.android.fishfarm2.fish.GrowthSettings getGrowthSettings() {
		if (growthSettings == null) {
			growthSettings = new com.ralmeto.android.fishfarm2.fish.GrowthSettings(injector);
		}
		return growthSettings;
	}

	/**
	 * Changes of the tanks, and the farm screen's tank view.
	 */
	public com.ralmeto.android.fishfarm2.fishtank.TankEvents getTankEvents() {
		if (tankEvents == null) {
			tankEvents = new com.ralmeto.android.fishfarm2.fishtank.TankEvents(injector);
		}
		return tankEvents;
	}

	public com.ralmeto.android.fishfarm2.fishtank.TankEvents getTankView() {
		return getTankEvents();
	}

	/**
	 * Publishes the player's tanks for friends (area G's server actions).
	 */
	public com.ralmeto.android.fishfarm2.net.GameActionHandler getTankSaver() {
		return getBackupService();
	}

	/**
	 * The genomes whose textures and thumbnails the tanks, the collections and the jelly shop use;
	 * saved with the game.
	 */
	public com.ralmeto.android.fishfarm2.selector.GenomeSelector getTextureRegistry() {
		if (textureRegistry == null) {
			textureRegistry = new com.ralmeto.android.fishfarm2.selector.GenomeSelector(injector);
			textureRegistry.initialize();
			getLifecycle().register(textureRegistry);
		}
		return textureRegistry;
	}

	/**
	 * The random numbers of the world (breeding from the world, jelly genes).
	 */
	public com.ralmeto.android.fishfarm2.random.PositiveRandom getRandom() {
		if (worldRandom == null) {
			worldRandom = new com.ralmeto.android.fishfarm2.random.PositiveRandom();
		}
		return worldRandom;
	}

	/**
	 * The random sequence of breeding.
	 */
	public com.ralmeto.android.fishfarm2.breeding.BreedingRandom getPrng() {
		return getPlayer().getBreedingProgress();
	}

	/**
	 * Loads creatures' textures and thumbnails (the activity's thumbnail manager).
	 */
	public com.ralmeto.android.fishfarm2.actions.CollectionLoader getFishLoader() {
		return (com.ralmeto.android.fishfarm2.actions.CollectionLoader) injector.getSaveData();
	}

	public com.ralmeto.android.fishfarm2.rendering.GlErrorReporter getGlErrorReporter() {
		if (glErrorReporter == null) {
			glErrorReporter = new com.ralmeto.android.fishfarm2.rendering.GlErrorReporter(injector);
		}
		return glErrorReporter;
	}

	/**
	 * Screenshot results are told by the dialogs.
	 */
	public com.ralmeto.android.fishfarm2.googleplay.ui.dialogs.GooglePlayDialogs getNotifier() {
		return getDialogs();
	}

	/**
	 * Set while a screenshot is taken.
	 */
	public ObservableSubject<Boolean> getScreenshotBusy() {
		return screenshotBusy;
	}

	/**
	 * The settings, as the sound reads their observables.
	 */
	public com.ralmeto.android.fishfarm2.settings.Settings2 getSettingObservers() {
		return injector.getSettings();
	}

	/**
	 * The in-app store.
	 */
	public com.ralmeto.android.fishfarm2.store.AbstractIapStore getStore() {
		return getRequestHandler();
	}

	/**
	 * Takes sold decorations out of the player's tanks.
	 */
	public com.ralmeto.android.fishfarm2.fishtank.TankManager getDecorationPlacer() {
		return getPlayer().getTankManager();
	}

	/**
	 * The feeding just added to the shown tank (nextTank()).
	 */
	public com.ralmeto.android.fishfarm2.fishtank.TankProviders getTankSet() {
		return injector.getTankProviders();
	}

	/**
	 * The farm scene: the tanks marked for attention, a refresh of the tank list.
	 */
	public com.ralmeto.android.fishfarm2.fishtank.TankEvents getScene() {
		return getTankEvents();
	}

	/**
	 * What the tank code tells the shop and the HUD (placed item's price, teaser animal).
	 */
	public com.ralmeto.android.fishfarm2.fishtank.ShopSelection getTeasers() {
		if (shopSelection == null) {
			shopSelection = new com.ralmeto.android.fishfarm2.fishtank.ShopSelection();
		}
		return shopSelection;
	}

	public com.ralmeto.android.fishfarm2.fishtank.ShopSelection getGravelStore() {
		return getTeasers();
	}

	public com.ralmeto.android.fishfarm2.fishtank.ShopSelection getPriceDisplay() {
		return getTeasers();
	}

	/**
	 * The activity's renderer: the farm tick asks it for a frame, the EGL config chooser tells it
	 * of a fallback config.
	 */
	public com.ralmeto.android.fishfarm2.rendering.GameRenderer getInventory() {
		return getGraphics();
	}

	/**
	 * Whether the network is still off after the player visited the system settings.
	 */
	public com.ralmeto.android.fishfarm2.network.ConnectivityChecker getSettingsCheck() {
		return getConnectivity();
	}

	/**
	 * The views as the tank code reaches them: the main view's busy state, the shop's view.
	 */
	public com.ralmeto.android.fishfarm2.fishtank.FarmViews getViews() {
		if (farmViews == null) {
			farmViews = new com.ralmeto.android.fishfarm2.fishtank.FarmViews(injector);
		}
		return farmViews;
	}

	/**
	 * The shown tank as the breed screen and the farm tick reach it.
	 */
	public com.ralmeto.android.fishfarm2.fishtank.TankProviders getTanks() {
		return injector.getTankProviders();
	}

	public com.ralmeto.android.fishfarm2.observable.ObservableValue<com.ralmeto.android.fishfarm2.aquarium.Provider> getItemChanges() {
		return injector.getTankProviders().getActive();
	}

	/**
	 * The height in pixels of the HUD over the top of the surface (set by the upper HUD; the
	 * coins-collect world starts below it).
	 */
	public ObservableSubject<Integer> getInsetHeight() {
		return insetHeight;
	}

	/**
	 * The parts that only lead on to other parts.
	 */
	public ActivityInjector getEnvironment() {
		return this;
	}

	public ActivityInjector getGameScreen() {
		return this;
	}

	public ActivityInjector getInterfaceState() {
		return this;
	}

	public ActivityInjector getObservers() {
		return this;
	}

	public ActivityInjector getScreen() {
		return this;
	}

	public ActivityInjector getLayoutInfo() {
		return this;
	}

	public ActivityInjector getLayout() {
		return this;
	}

	/**
	 * The size of creature and tank thumbnails.
	 */
	public android.graphics.Point getThumbnailSize() {
		return injector.getThumbnailSize();
	}
	// --- end area H ---
}
