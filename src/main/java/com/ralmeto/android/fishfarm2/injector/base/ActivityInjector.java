package com.ralmeto.android.fishfarm2.injector.base;

import android.app.Activity;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Point;
import android.view.Window;

import com.ralmeto.android.fishfarm2.actions.CollectionLoader;
import com.ralmeto.android.fishfarm2.ad.ActivityState;
import com.ralmeto.android.fishfarm2.ad.AdRewardTracker;
import com.ralmeto.android.fishfarm2.ad.Messenger;
import com.ralmeto.android.fishfarm2.adapter.ScreenAdapter;
import com.ralmeto.android.fishfarm2.af.CurrencyAmount;
import com.ralmeto.android.fishfarm2.af.CurrencyManager;
import com.ralmeto.android.fishfarm2.af.CurrencyType;
import com.ralmeto.android.fishfarm2.analytics.AnalyticsReporter;
import com.ralmeto.android.fishfarm2.analytics.GameLogger;
import com.ralmeto.android.fishfarm2.aquarium.FarmOptions;
import com.ralmeto.android.fishfarm2.aquarium.MainScreenState;
import com.ralmeto.android.fishfarm2.aquarium.Provider;
import com.ralmeto.android.fishfarm2.banner.BannerAd;
import com.ralmeto.android.fishfarm2.breeding.BaseGenome;

import com.ralmeto.android.fishfarm2.breeding.BreedingRandom;
import com.ralmeto.android.fishfarm2.collection.CollectionManager;
import com.ralmeto.android.fishfarm2.core.ActivityDelegate;
import com.ralmeto.android.fishfarm2.decoration2.DecoPlacer;
import com.ralmeto.android.fishfarm2.device.DeviceManager;
import com.ralmeto.android.fishfarm2.external.ForeignActivityManager;
import com.ralmeto.android.fishfarm2.fish.GrowthSettings;
import com.ralmeto.android.fishfarm2.fishtank.FarmViews;
import com.ralmeto.android.fishfarm2.fishtank.ShopSelection;
import com.ralmeto.android.fishfarm2.fishtank.TankEvents;
import com.ralmeto.android.fishfarm2.fishtank.TankManager;
import com.ralmeto.android.fishfarm2.fishtank.TankProviders;
import com.ralmeto.android.fishfarm2.friends.FishListManager;
import com.ralmeto.android.fishfarm2.friends.FriendStore;
import com.ralmeto.android.fishfarm2.game.store.components.SettingsComponent;
import com.ralmeto.android.fishfarm2.gift.GiftManager;
import com.ralmeto.android.fishfarm2.googleplay.admob.AdController;
import com.ralmeto.android.fishfarm2.googleplay.ads.ChartboostAdManager;
import com.ralmeto.android.fishfarm2.googleplay.billing.PurchaseController;
import com.ralmeto.android.fishfarm2.googleplay.billing.StoreGate;
import com.ralmeto.android.fishfarm2.googleplay.connection.ResultDispatcher;
import com.ralmeto.android.fishfarm2.googleplay.moregames.PlayHavenBanner;
import com.ralmeto.android.fishfarm2.googleplay.people.PlusPeopleList;
import com.ralmeto.android.fishfarm2.googleplay.share.ShareHelper;
import com.ralmeto.android.fishfarm2.googleplay.ui.dialogs.GooglePlayDialogs;
import com.ralmeto.android.fishfarm2.googleplay.ui.settings.GooglePlaySettingsProvider;
import com.ralmeto.android.fishfarm2.gravel.GravelItem;
import com.ralmeto.android.fishfarm2.listener.ListenerHub;
import com.ralmeto.android.fishfarm2.modes.FishKind;
import com.ralmeto.android.fishfarm2.modes.PanelVisibility;
import com.ralmeto.android.fishfarm2.modes.ScreenMode;
import com.ralmeto.android.fishfarm2.modes.SubscriptionTier;
import com.ralmeto.android.fishfarm2.modes.ToggleState;
import com.ralmeto.android.fishfarm2.modes.ViewMode;
import com.ralmeto.android.fishfarm2.modes.VisibilityState;
import com.ralmeto.android.fishfarm2.net.GameActionHandler;
import com.ralmeto.android.fishfarm2.network.ConnectivityChecker;
import com.ralmeto.android.fishfarm2.observable.ObservableSubject;
import com.ralmeto.android.fishfarm2.observable.ObservableValue;
import com.ralmeto.android.fishfarm2.offerwall.OfferwallController;
import com.ralmeto.android.fishfarm2.progress.ProgressChecker;
import com.ralmeto.android.fishfarm2.progressstate.FarmStateController;
import com.ralmeto.android.fishfarm2.progressstate.GameProgressController;
import com.ralmeto.android.fishfarm2.prefs.PersistentStore;
import com.ralmeto.android.fishfarm2.progressstate.GameProgressState;
import com.ralmeto.android.fishfarm2.progressstate.GameSaver;
import com.ralmeto.android.fishfarm2.progressstate.LoadingStatus;
import com.ralmeto.android.fishfarm2.random.PositiveRandom;
import com.ralmeto.android.fishfarm2.referral.ReferralManager;
import com.ralmeto.android.fishfarm2.render.actor.BaseActor;
import com.ralmeto.android.fishfarm2.rendering.GameRenderer;
import com.ralmeto.android.fishfarm2.rendering.GlErrorReporter;
import com.ralmeto.android.fishfarm2.rendering.RenderState;
import com.ralmeto.android.fishfarm2.rendering.ScreenStackView;
import com.ralmeto.android.fishfarm2.selector.GenomeSelector;
import com.ralmeto.android.fishfarm2.settings.Settings2;
import com.ralmeto.android.fishfarm2.settings.SettingsWriter;
import com.ralmeto.android.fishfarm2.skills.Upgrade;
import com.ralmeto.android.fishfarm2.skills.UpgradeManager;
import com.ralmeto.android.fishfarm2.sound.SoundManager;
import com.ralmeto.android.fishfarm2.stats.PlayerStatistics;
import com.ralmeto.android.fishfarm2.store.AbstractIapStore;
import com.ralmeto.android.fishfarm2.task.MainThreadRunner;
import com.ralmeto.android.fishfarm2.time.PlayTimer;
import com.ralmeto.android.fishfarm2.tutorial.TutorialManager;
import com.ralmeto.android.fishfarm2.ui.GameLoader;
import com.ralmeto.android.fishfarm2.ui.MainScreen;
import com.ralmeto.android.fishfarm2.ui.bitmapcache.BitmapCache;
import com.ralmeto.android.fishfarm2.ui.dialogs.DialogQueue;
import com.ralmeto.android.fishfarm2.ui.drawablecache.ReusableDrawableCache;
import com.ralmeto.android.fishfarm2.ui.floatingtext.FloatingTextController;
import com.ralmeto.android.fishfarm2.ui.hud.BackPressHandler;
import com.ralmeto.android.fishfarm2.ui.hud.HudState;
import com.ralmeto.android.fishfarm2.ui.hud.TankSelection;
import com.ralmeto.android.fishfarm2.ui.listview.ScrollPositions;
import com.ralmeto.android.fishfarm2.ui.listview.friend.SocialService;
import com.ralmeto.android.fishfarm2.ui.popup.FriendsService;
import com.ralmeto.android.fishfarm2.ui.popup.SupportCase;
import com.ralmeto.android.fishfarm2.ui.popupbase.ScreenStateHolder;
import com.ralmeto.android.fishfarm2.ui.screens.ScreenEntry;
import com.ralmeto.android.fishfarm2.ui.screens.ScreenStackManager;
import com.ralmeto.android.fishfarm2.ui.text.FontManager;
import com.ralmeto.android.fishfarm2.wallet.Wallet;
import com.ralmeto.android.fishfarm2.wallet.XorInt;
import com.ralmeto.android.fishfarm2.wallet.XorLong;

import java.util.Map;
import java.util.Stack;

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
	public TankSelection getMarkers() {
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

	private ScreenStackManager screenStackManager;
	private BackPressHandler backPressHandler;
	private HudState hudState;
	private TankSelection tankSelection;
	private GameLoader loader;
	private FloatingTextController floatingText;
	private ScreenAdapter advertising;
	private DecoPlacer decoPlacer;

	/**
	 * The popup stack: opens, closes and lists the popups over the tank, under each of the names
	 * that callers use.
	 */
	public ScreenStackManager getScreenManager() {
		if (screenStackManager == null) {
			screenStackManager = new ScreenStackManager(injector);
			screenStackManager.initialize();
			getLifecycle().register(screenStackManager);
		}
		return screenStackManager;
	}

	public ScreenStackManager getPopups() {
		return getScreenManager();
	}

	public ScreenStackManager getPopupController() {
		return getScreenManager();
	}

	public ObservableSubject<Stack<ScreenEntry>> getScreenStack() {
		return getScreenManager().getStack();
	}

	/**
	 * The back key (ScreenStackManager.navigateBack hands the key to it).
	 */
	public BackPressHandler getBackPressHandler() {
		if (backPressHandler == null) {
			backPressHandler = new BackPressHandler(injector);
			backPressHandler.initialize();
			getLifecycle().register(backPressHandler);
		}
		return backPressHandler;
	}

	/**
	 * The state the HUD shows: the farm screen's modes under the HUD's names, the busy, paused and
	 * splash flags, under each of the names that callers use.
	 */
	public HudState getHud() {
		if (hudState == null) {
			hudState = new HudState(injector);
		}
		return hudState;
	}

	public HudState getHudState() {
		return getHud();
	}

	public HudState getUiState() {
		return getHud();
	}

	public HudState getFarmView() {
		return getHud();
	}

	public HudState getInputLock() {
		return getHud();
	}

	public HudState getEventQueue() {
		return getHud();
	}

	public HudState getSettings() {
		return getHud();
	}

	public ObservableSubject<Boolean> getBusy() {
		return getHud().getBusy();
	}

	public ObservableSubject<Boolean> getPaused() {
		return getHud().getPaused();
	}

	public ObservableSubject<Boolean> getLoadFlag() {
		return getHud().getLoadFlag();
	}

	public ObservableSubject<LoadingStatus> getStatusHolder() {
		return getHud().getLoadingStatus();
	}

	public ObservableSubject<ScreenMode> getModeHolder() {
		return getHud().getScreenMode();
	}

	public ObservableSubject<SubscriptionTier> getSubscription() {
		return getHud().getSubscription();
	}

	/**
	 * The farm screen's view (tank or coins-collect) and the kind of tank on screen.
	 */
	public ObservableSubject<ViewMode> getViewMode() {
		return getHud().getViewMode();
	}

	public ObservableSubject<FishKind> getGameMode() {
		return getHud().getFishKind();
	}

	/**
	 * The tank on screen and its selection, under each of the names that callers use.
	 */
	public TankSelection getSelection() {
		if (tankSelection == null) {
			tankSelection = new TankSelection(injector);
		}
		return tankSelection;
	}

	public TankSelection getProviders() {
		return getSelection();
	}

	public TankSelection getAquariumState() {
		return getSelection();
	}

	public TankSelection getAquariumSource() {
		return getSelection();
	}

	public TankSelection getPanelSource() {
		return getSelection();
	}

	/**
	 * The wallet's balance and the skill levels, as the upper HUD binds them.
	 */
	public ObservableValue<Wallet> getWalletHolder() {
		return getPlayer().getWallet().getWalletObservable();
	}

	public ObservableValue<Map<Upgrade, Integer>> getInventoryHolder() {
		return getPlayer().getUpgrades().getLevels();
	}

	/**
	 * The saved settings of the player.
	 */
	public SettingsWriter getSettingsSource() {
		return getPlayer().getSettings();
	}

	/**
	 * The start: the loading the activity starts on creation and the splash ends; it also answers
	 * for the expansion files.
	 */
	public GameLoader getLoader() {
		if (loader == null) {
			loader = new GameLoader(injector);
		}
		return loader;
	}

	public GameLoader getStartup() {
		return getLoader();
	}

	public GameLoader getSaveState() {
		return getLoader();
	}

	public GameLoader getExpansionFiles() {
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
	public BitmapCache getTouchMap() {
		return getBitmapCache();
	}

	/**
	 * The server's time as the play timer holds it.
	 */
	public PlayTimer getPlayTimer() {
		return injector.getPreferences();
	}

	/**
	 * The ads that the game places between its screens, started when OpenGL starts behind the
	 * splash and shown when the game is shown.
	 */
	public AdRewardTracker getScreenTransitions() {
		return getPlayer().getTutorialAds();
	}

	public AdRewardTracker getOverlaySource() {
		return getPlayer().getTutorialAds();
	}

	/**
	 * The floating "+XP" text over the game screen.
	 */
	public FloatingTextController getPopupHost() {
		if (floatingText == null) {
			floatingText = new FloatingTextController(injector);
			floatingText.initialize();
			getLifecycle().register(floatingText);
		}
		return floatingText;
	}

	public FloatingTextController getXpTarget() {
		return getPopupHost();
	}

	/**
	 * The ad views of the coins-collect mini game.
	 */
	public ScreenAdapter getAdvertising() {
		if (advertising == null) {
			advertising = new AdController(injector);
			advertising.initialize();
			getLifecycle().register(advertising);
		}
		return advertising;
	}

	/**
	 * Places a decoration after the purchase is confirmed (it needs no catalog of its own, so it is
	 * not initialized).
	 */
	public DecoPlacer getDecoInfo() {
		if (decoPlacer == null) {
			decoPlacer = new DecoPlacer(injector);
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
	public MainScreen getMainView() {
		return injector.getViews().getMainScreen();
	}

	/**
	 * The thumbnails of the tanks and creatures that the screens show.
	 */
	public CollectionLoader getTankViews() {
		return getStateHolder();
	}

	public CollectionLoader getOverlay() {
		return getStateHolder();
	}

	public TutorialManager getTutorial() {
		return getPlayer().getTutorialManager();
	}

	public SoundManager getSound() {
		return getSoundPlayer();
	}

	public SoundManager getSounds() {
		return getSoundPlayer();
	}

	/**
	 * The auto-feed toggle and the tanks that creatures and decorations move between.
	 */
	public ObservableSubject<ToggleState> getHelpState() {
		return getPlayer().getAutoFeed();
	}

	public TankManager getWallpapers() {
		return getTankManager();
	}

	/**
	 * The session's handler of the activity's events (back key, activity results): the
	 * offerwall and video ads.
	 */
	public OfferwallController getActivityEventHandler() {
		return getPlayer().getDailyRewards();
	}

	/**
	 * The coins-collect round that a creature starts (the farm state's round).
	 */
	public FarmStateController.GetReadyTimer getCreatureScreen() {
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

	private ScreenStateHolder screenState;
	private FriendsService friendsService;
	private SupportCase supportCase;
	private ObservableSubject<Integer> advancedSettingsScroll = new ObservableSubject<Integer>(0);

	/**
	 * The popup stack under the names of the popups, the menus and the lists: it opens the popups
	 * (navigate, pushScreen, openPopup, ...), closes them, answers the back key and holds the
	 * actions of the tank list's buttons.
	 */
	public ScreenStackManager getNavigator() {
		return getScreenManager();
	}

	public ScreenStackManager getSaveData() {
		return getScreenManager();
	}

	public ScreenStackManager getPopupManager() {
		return getScreenManager();
	}

	/**
	 * The interface images; getPersistence().flush() and s().a() delete the scaled images.
	 */
	public BitmapCache getImageCache() {
		return getBitmapCache();
	}

	public BitmapCache getPersistence() {
		return getBitmapCache();
	}

	public BitmapCache s() {
		return getBitmapCache();
	}

	/**
	 * The shop's category, the tutorial panel that follows the shop's tabs, and the screen size.
	 */
	public ScreenStateHolder getScreenState() {
		if (screenState == null) {
			screenState = new ScreenStateHolder(injector);
		}
		return screenState;
	}

	/**
	 * The network check of the get-money video, the more-games button, the add-ons list (x()) and
	 * the publish list (c()).
	 */
	public ConnectivityChecker getBilling() {
		return getNetwork();
	}

	public ConnectivityChecker x() {
		return getNetwork();
	}

	public ConnectivityChecker c() {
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
	public AnalyticsReporter getEventTracker() {
		return getAnalytics();
	}

	public AnalyticsReporter getHelpController() {
		return getAnalytics();
	}

	/**
	 * The add-ons of the in-app store, switched on by the developer menu; a() restores the add-ons
	 * bought.
	 */
	public AbstractIapStore getFeatures() {
		return getIapStore();
	}

	public AbstractIapStore a() {
		return getIapStore();
	}

	/**
	 * The "more games" banner of the main menu.
	 */
	public BannerAd getMoreGames() {
		return getBannerAd();
	}

	/**
	 * What the friends and gifts popups ask of the player's friends: sign-in, the friends' gift
	 * states, the invitation.
	 */
	public FriendsService getSocial() {
		if (friendsService == null) {
			friendsService = new FriendsService(injector);
		}
		return friendsService;
	}

	public FriendsService getNoticeManager() {
		return getSocial();
	}

	/**
	 * The rewarded videos of the get-money popup.
	 */
	public OfferwallController getRewardAds() {
		return getPlayer().getDailyRewards();
	}

	/**
	 * The settings panels of the flavour, which the settings popup inserts.
	 */
	public GooglePlaySettingsProvider getSettingsPanelProvider() {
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
		WallpaperInfo wallpaper = WallpaperManager.getInstance(activity).getWallpaperInfo();
		return wallpaper != null && wallpaper.getPackageName().equals(activity.getPackageName());
	}

	/**
	 * The activity's window (the add-ons button dims the system bars).
	 */
	public Window getContainer() {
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
	public GooglePlayDialogs l() {
		return getDialogs();
	}

	public GameActionHandler e() {
		return getGiftService();
	}

	public Activity q() {
		return getActivity();
	}

	public SettingsWriter T() {
		return getPlayer().getSettings();
	}

	/**
	 * The support rows of the advanced settings (send a case, resolve a case).
	 */
	public SupportCase getSupportCase() {
		if (supportCase == null) {
			supportCase = new SupportCase(injector);
		}
		return supportCase;
	}

	private BitmapCache bitmapCache;
	private ReusableDrawableCache drawableCache;
	private FontManager fontManager;
	private SocialService socialService;
	private ScrollPositions scrollPositions;

	/**
	 * The images of the interface, pre-scaled for the screen and shared while in use.
	 */
	public BitmapCache getBitmapCache() {
		if (bitmapCache == null) {
			bitmapCache = new BitmapCache(injector);
			bitmapCache.initialize();
			getLifecycle().register(bitmapCache);
		}
		return bitmapCache;
	}

	public BitmapCache getLayoutMetrics() {
		return getBitmapCache();
	}

	/**
	 * The large drawables (backgrounds of the screens), shared while in use.
	 */
	public ReusableDrawableCache getDrawableCache() {
		if (drawableCache == null) {
			drawableCache = new ReusableDrawableCache(injector);
			drawableCache.initialize();
			getLifecycle().register(drawableCache);
		}
		return drawableCache;
	}

	/**
	 * The typefaces of the text styles.
	 */
	public FontManager getFontManager() {
		if (fontManager == null) {
			fontManager = new FontManager(injector);
			fontManager.initialize();
			getLifecycle().register(fontManager);
		}
		return fontManager;
	}

	/**
	 * Makes the thumbnails of the collections, the genomes and the friends' tanks, and tells who
	 * waits for them: the activity's thumbnail manager (InjectorBase.getSaveData()).
	 */
	public CollectionLoader getStateHolder() {
		return (CollectionLoader) injector.getSaveData();
	}

	public CollectionLoader getFriendTankCache() {
		return getStateHolder();
	}

	public CollectionLoader getFriendTankLoader() {
		return getStateHolder();
	}

	public CollectionLoader getGeneViewer() {
		return getStateHolder();
	}

	/**
	 * The friends list's view of the friends and the server requests about them.
	 */
	public SocialService getSocialService() {
		if (socialService == null) {
			socialService = new SocialService(injector);
		}
		return socialService;
	}

	public SocialService getFriendManager() {
		return getSocialService();
	}

	/**
	 * Where each list was last scrolled to.
	 */
	public ScrollPositions getUiPreferences() {
		if (scrollPositions == null) {
			scrollPositions = new ScrollPositions();
		}
		return scrollPositions;
	}

	/**
	 * The dialogs under the names the friends and network code use.
	 */
	public DialogQueue getPreferences() {
		return getDialogs();
	}

	public DialogQueue getExchangeConfirmation() {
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
	public AbstractIapStore getStoreManager() {
		return getRequestHandler();
	}

	public ScreenStackManager getScreenNavigator() {
		return getScreens();
	}

	public SoundManager getSoundManager() {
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
	public GiftManager getGiftAction() {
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

	private GooglePlayDialogs dialogs;
	private com.ralmeto.android.fishfarm2.conditions.TutorialManager hints;
	private GooglePlaySettingsProvider parameterizedSettings;
	private boolean forceRefresh;

	/**
	 * The dialog queue: one dialog on screen at a time, the rest wait their turn. Created at first use,
	 * when the screens and the listener hub it registers with can answer; emptied when the activity ends.
	 */
	public GooglePlayDialogs getDialogs() {
		if (dialogs == null) {
			dialogs = new GooglePlayDialogs(injector);
			dialogs.initialize();
			getLifecycle().register(dialogs);
		}
		return dialogs;
	}

	public GooglePlayDialogs getDialogManager() {
		return getDialogs();
	}

	public GooglePlayDialogs getMessages() {
		return getDialogs();
	}

	/**
	 * Out of memory while making images: the player is told (the dialog queue's notice).
	 */
	public GooglePlayDialogs getMemoryManager() {
		return getDialogs();
	}

	public GooglePlayDialogs getMemoryWatcher() {
		return getDialogs();
	}

	/**
	 * The tutorial for a new player (it shows the tutorial texts and knows whether the HUD is shown).
	 */
	public TutorialManager getHudManager() {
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
	public ScreenStackManager getScreens() {
		return getScreenManager();
	}

	public ScreenStackManager getScreenStackManager() {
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
	public TankManager getTankManager() {
		return getPlayer().getTankManager();
	}

	/**
	 * The settings entries of the flavour (the "parameterized" setting items).
	 */
	public GooglePlaySettingsProvider getParameterizedSettings() {
		if (parameterizedSettings == null) {
			parameterizedSettings = new GooglePlaySettingsProvider(injector);
			parameterizedSettings.initialize();
		}
		return parameterizedSettings;
	}

	/**
	 * The in-app store: the add-ons the hints read, and whether the player is premium (owns an add-on).
	 */
	public AbstractIapStore getIapStore() {
		return getRequestHandler();
	}

	public AbstractIapStore getPremiumStatus() {
		return getRequestHandler();
	}

	/**
	 * Opens other apps: the e-mail of the referral code, the store page of the game.
	 */
	public ForeignActivityManager getEmailSender() {
		return getShareHelper();
	}

	public ForeignActivityManager getShop() {
		return getShareHelper();
	}

	/**
	 * The activity's GL renderer: it runs the thumbnail precomputation's GL work and keeps the
	 * genome textures of the selected kinds.
	 */
	public GameRenderer getViewManager() {
		return (GameRenderer) injector.getNavigator();
	}

	/**
	 * Whether the thumbnails are made again even where they are stored. Nothing in the game asks
	 * for that, so it stays false.
	 */
	public boolean isForceRefresh() {
		return forceRefresh;
	}

	private ActivityState activityState;
	private Messenger messenger;
	private ChartboostAdManager adManager;
	private AnalyticsReporter analytics;
	private PlayHavenBanner bannerAd;
	private StoreGate storeGate;
	private ShareHelper shareHelper;
	private PlusPeopleList plusPeopleList;
	private PurchaseController purchaseController;
	private ResultDispatcher resultDispatcher;

	/**
	 * Whether the activity is in front.
	 */
	public ActivityState getActivityState() {
		if (activityState == null) {
			activityState = new ActivityState(injector);
		}
		return activityState;
	}

	/**
	 * Shows short notes (toasts) to the player.
	 */
	public Messenger getMessenger() {
		if (messenger == null) {
			messenger = new Messenger(injector);
		}
		return messenger;
	}

	/**
	 * Chartboost with the other interstitial sources, the more-apps page and its rewarded videos.
	 */
	public ChartboostAdManager getAdManager() {
		if (adManager == null) {
			adManager = new ChartboostAdManager(injector);
			adManager.initialize();
			getLifecycle().register(adManager);
		}
		return adManager;
	}

	public ChartboostAdManager getVideoAdManager() {
		return getAdManager();
	}

	/**
	 * The ad settings of the player's game.
	 */
	public SettingsComponent getAdSettings() {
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
	public ReferralManager getReferrals() {
		return getModules().getPurchases();
	}

	/**
	 * Event analytics; it also reports purchases, crashes and settings clicks.
	 */
	public AnalyticsReporter getAnalytics() {
		if (analytics == null) {
			analytics = new AnalyticsReporter(injector);
			analytics.initialize();
			getLifecycle().register(analytics);
		}
		return analytics;
	}

	public AnalyticsReporter getPurchaseReporter() {
		return getAnalytics();
	}

	public AnalyticsReporter getErrorLogger() {
		return getAnalytics();
	}

	public AnalyticsReporter getSettingsHandler() {
		return getAnalytics();
	}

	/**
	 * The device log.
	 */
	public GameLogger getLogger() {
		return injector.getCachedSettings();
	}

	/**
	 * The server actions under the names of the backup prompt, the remote ad
	 * settings and the referrals.
	 */
	public GameActionHandler getBackupService() {
		return getGiftService();
	}

	public GameActionHandler getExternalSettingsRequest() {
		return getGiftService();
	}

	public GameActionHandler getReferralService() {
		return getGiftService();
	}

	/**
	 * The network check under the names of the ad code.
	 */
	public ConnectivityChecker getConnectivity() {
		return getNetwork();
	}

	public ConnectivityChecker getNetworkChecker() {
		return getNetwork();
	}

	/**
	 * The "more games" banner and interstitial (PlayHaven).
	 */
	public BannerAd getBannerAd() {
		if (bannerAd == null) {
			bannerAd = new PlayHavenBanner(injector);
			bannerAd.initialize();
			getLifecycle().register(bannerAd);
		}
		return bannerAd;
	}

	/**
	 * What the in-app store asks before it lists the free item or does purchase work.
	 */
	public StoreGate getDataStore() {
		if (storeGate == null) {
			storeGate = new StoreGate(injector);
		}
		return storeGate;
	}

	/**
	 * Starts other apps' screens (share, Play screens, market) and hands their results back.
	 */
	public ShareHelper getShareHelper() {
		if (shareHelper == null) {
			shareHelper = new ShareHelper(injector);
			shareHelper.initialize();
			getLifecycle().register(shareHelper);
		}
		return shareHelper;
	}

	public ShareHelper getPlatform() {
		return getShareHelper();
	}

	public ShareHelper getResolver() {
		return getShareHelper();
	}

	/**
	 * The player's Google+ people as a fish list.
	 */
	public PlusPeopleList getPlusPeopleList() {
		if (plusPeopleList == null) {
			plusPeopleList = new PlusPeopleList(injector);
			plusPeopleList.initialize();
			getLifecycle().register(plusPeopleList);
		}
		return plusPeopleList;
	}

	/**
	 * The session prompts (rating, sale, help, interstitial) are dialogs of the Google Play flavour.
	 */
	public GooglePlayDialogs getRewards() {
		return getDialogs();
	}

	/**
	 * The player's statistics, told about offerwall and video rewards.
	 */
	public PlayerStatistics getStatistics() {
		return getPlayer().getStatistics();
	}

	public PlayerStatistics getRewardStatistics() {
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
	public PurchaseController getRequestHandler() {
		if (purchaseController == null) {
			purchaseController = new PurchaseController(injector);
			purchaseController.initialize();
		}
		return purchaseController;
	}

	/**
	 * Hands the other screens' results to the Play helper, the share helper and the video ads.
	 */
	public ResultDispatcher getResultDispatcher() {
		if (resultDispatcher == null) {
			resultDispatcher = new ResultDispatcher(injector);
		}
		return resultDispatcher;
	}

	private GameActionHandler actionHandler;
	private ConnectivityChecker network;
	private FriendStore friendStore;

	/**
	 * The game's server actions: gifts, friends' tanks, published tanks, backups, the progress
	 * sync, the server time and the remote settings.
	 */
	public GameActionHandler getGiftService() {
		if (actionHandler == null) {
			actionHandler = new GameActionHandler(injector);
			actionHandler.initialize();
			getLifecycle().register(actionHandler);
			// The friends it serves are listed from the start on: a later sign-in fills the list
			// (created only then, the list would load itself while it is being made).
			getFriends();
		}
		return actionHandler;
	}

	public GameActionHandler getSync() {
		return getGiftService();
	}

	public GameActionHandler getProgressSync() {
		return getGiftService();
	}

	/**
	 * The gift states of the friends.
	 */
	public FriendStore getTankStore() {
		if (friendStore == null) {
			friendStore = new FriendStore(injector);
		}
		return friendStore;
	}

	/**
	 * Whether the device is online; asks to go online where the caller wants it.
	 */
	public ConnectivityChecker getNetwork() {
		if (network == null) {
			network = new ConnectivityChecker(injector);
			network.initialize();
			getLifecycle().register(network);
		}
		return network;
	}

	public ConnectivityChecker getConnectionSettings() {
		return getNetwork();
	}

	public Context getContext() {
		return getActivity();
	}

	/**
	 * The player's friends (the signed-in player's people).
	 */
	public FishListManager getFriends() {
		return getPlusPeopleList();
	}

	public FishListManager getFriendsHolder() {
		return getFriends();
	}

	public FishListManager getFriendsStore() {
		return getFriends();
	}

	/**
	 * The player's coins and cowries.
	 */
	public CurrencyManager getWallet() {
		return getPlayer().getCurrencyManager();
	}

	/**
	 * The player's skill points.
	 */
	public ObservableSubject<XorInt> getCurrency() {
		return getPlayer().getSkillPoints();
	}

	public GiftManager getGifts() {
		return getPlayer().getGifts();
	}

	public UpgradeManager getSkills() {
		return getPlayer().getUpgrades();
	}

	public ProgressChecker getAutoBackup() {
		return getPlayer().getAutoBackup();
	}

	/**
	 * The level and the experience of the game as it is uploaded to the automatic backup.
	 */
	public ObservableSubject<XorInt> getBlobVersion() {
		return getPlayer().getLevel();
	}

	public ObservableSubject<XorLong> getLastModified() {
		return getPlayer().getExperience();
	}

	/**
	 * The free money offers (the offerwall and the videos).
	 */
	public OfferwallController getFreeOffer() {
		return getPlayer().getDailyRewards();
	}

	/**
	 * The add-ons bought in the in-app store.
	 */
	public AbstractIapStore getAddons() {
		return getRequestHandler();
	}

	/**
	 * Prepares a fish's genome for the tank it goes into.
	 */
	public CollectionLoader getEconomyManager() {
		return getStateHolder();
	}

	/**
	 * The game clock (the injector's), also the wait for the server time and the publish state.
	 */
	public PlayTimer getClock() {
		return injector.getPreferences();
	}

	public PlayTimer getTimestamps() {
		return getClock();
	}

	public PlayTimer getCountdown() {
		return getClock();
	}

	public PlayTimer getSessionState() {
		return getClock();
	}

	public PlayTimer getPublishSettings() {
		return getClock();
	}

	public ListenerHub getFocusListeners() {
		return getListenerBus();
	}

	/**
	 * The price shown to the shop and the HUD: the food a tank was fed with.
	 */
	public ShopSelection getCurrencyView() {
		return getTeasers();
	}

	/**
	 * The player's tanks: a bought tank gets its view, a jelly of the jelly add-on its teaser tank.
	 */
	public TankManager getAnimals() {
		return getPlayer().getTankManager();
	}

	/**
	 * The game screen's state, whose please-wait group shows while a friend's tank fills.
	 */
	public HudState getFriendScreen() {
		return getHud();
	}

	/**
	 * Achievement ranks, skill levels and trophy points are reported to the analytics.
	 */
	public AnalyticsReporter getAchievementTracker() {
		return getAnalytics();
	}

	public AnalyticsReporter getSkillTracker() {
		return getAnalytics();
	}

	public AnalyticsReporter getTrophyBoard() {
		return getAnalytics();
	}

	public GooglePlayDialogs getAchievementPopups() {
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

	private SoundManager soundManager;
	private PositiveRandom worldRandom;
	private GenomeSelector textureRegistry;
	private MainScreenState mainScreen;
	private FarmOptions options;
	private GrowthSettings growthSettings;
	private TankEvents tankEvents;
	private RenderState renderState;
	private ScreenStackView screenStackView;
	private GlErrorReporter glErrorReporter;
	private ObservableSubject<Boolean> screenshotBusy = new ObservableSubject<Boolean>(false);
	private ShopSelection shopSelection;
	private ObservableSubject<Integer> insetHeight = new ObservableSubject<Integer>(0);
	private FarmViews farmViews;

	/**
	 * The game's sounds (they follow the activity's lifecycle).
	 */
	public SoundManager getSoundPlayer() {
		if (soundManager == null) {
			soundManager = new SoundManager(injector);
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
	public RenderState f() {
		if (renderState == null) {
			renderState = new RenderState(injector);
		}
		return renderState;
	}

	/**
	 * The screens over the tank as the renderer reads them.
	 */
	public ScreenStackView z() {
		if (screenStackView == null) {
			screenStackView = new ScreenStackView(injector);
		}
		return screenStackView;
	}

	/**
	 * The GL renderer of the activity (also the holder of its thumbnail renderer).
	 */
	public GameRenderer getGraphics() {
		return (GameRenderer) injector.getNavigator();
	}

	public GameRenderer getMainScreenHolder() {
		return getGraphics();
	}

	/**
	 * The shown tank and the player's tanks.
	 */
	public TankProviders getAquariums() {
		return injector.getTankProviders();
	}

	/**
	 * The shown tank's gravel, whose pattern the farm tick renews from time to time.
	 */
	public GravelItem getGridRebuilder() {
		return getAquariums().getValue().getValue().getGravel().getValue();
	}

	/**
	 * The player's collections.
	 */
	public CollectionManager getCollectionManager() {
		return getPlayer().getCollections();
	}

	public CollectionManager getCollectionHistory() {
		return getCollectionManager();
	}

	/**
	 * The mode of the farm screen (normal, feed, edit, knock).
	 */
	public ObservableSubject<ScreenMode> getScreenMode() {
		return getFarmState().getViewMode();
	}

	public ObservableSubject<ScreenMode> getEditMode() {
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

	public ObservableSubject<FishKind> getViewKind() {
		return getFarmState().getViewType();
	}

	public ObservableSubject<PanelVisibility> getPanelVisibility() {
		return getFarmState().getInfoVisibility();
	}

	public ObservableSubject<PanelVisibility> getPanel() {
		return getPanelVisibility();
	}

	public ObservableSubject<VisibilityState> getVisibility() {
		return getFarmState().getMenuVisibility();
	}

	public ActivityInjector getCoins() {
		return this;
	}

	/**
	 * The world of the coins-collect round, which collects the coins tapped.
	 */
	public BaseActor getCollector() {
		return getExitState().getWorld();
	}

	/**
	 * The farm screen as the tank reads it.
	 */
	public MainScreenState getMainScreen() {
		if (mainScreen == null) {
			mainScreen = new MainScreenState(injector);
		}
		return mainScreen;
	}

	/**
	 * Options of the running farm (auto-save, mute, auto-feeding).
	 */
	public FarmOptions getOptions() {
		if (options == null) {
			options = new FarmOptions(getPlayer().getAutoFeed());
		}
		return options;
	}

	/**
	 * The skills as the creatures' timers use them.
	 */
	public GrowthSettings getGrowthSettings() {
		if (growthSettings == null) {
			growthSettings = new GrowthSettings(injector);
		}
		return growthSettings;
	}

	/**
	 * Changes of the tanks, and the farm screen's tank view.
	 */
	public TankEvents getTankEvents() {
		if (tankEvents == null) {
			tankEvents = new TankEvents(injector);
		}
		return tankEvents;
	}

	public TankEvents getTankView() {
		return getTankEvents();
	}

	/**
	 * Publishes the player's tanks for friends (the server actions).
	 */
	public GameActionHandler getTankSaver() {
		return getBackupService();
	}

	/**
	 * The genomes whose textures and thumbnails the tanks, the collections and the jelly shop use;
	 * saved with the game.
	 */
	public GenomeSelector getTextureRegistry() {
		if (textureRegistry == null) {
			textureRegistry = new GenomeSelector(injector);
			textureRegistry.initialize();
			getLifecycle().register(textureRegistry);
		}
		return textureRegistry;
	}

	/**
	 * The random numbers of the world (breeding from the world, jelly genes).
	 */
	public PositiveRandom getRandom() {
		if (worldRandom == null) {
			worldRandom = new PositiveRandom();
		}
		return worldRandom;
	}

	/**
	 * The random sequence of breeding.
	 */
	public BreedingRandom getPrng() {
		return getPlayer().getBreedingProgress();
	}

	/**
	 * Loads creatures' textures and thumbnails (the activity's thumbnail manager).
	 */
	public CollectionLoader getFishLoader() {
		return (CollectionLoader) injector.getSaveData();
	}

	public GlErrorReporter getGlErrorReporter() {
		if (glErrorReporter == null) {
			glErrorReporter = new GlErrorReporter(injector);
		}
		return glErrorReporter;
	}

	/**
	 * Screenshot results are told by the dialogs.
	 */
	public GooglePlayDialogs getNotifier() {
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
	public Settings2 getSettingObservers() {
		return injector.getSettings();
	}

	/**
	 * The in-app store.
	 */
	public AbstractIapStore getStore() {
		return getRequestHandler();
	}

	/**
	 * Takes sold decorations out of the player's tanks.
	 */
	public TankManager getDecorationPlacer() {
		return getPlayer().getTankManager();
	}

	/**
	 * The feeding just added to the shown tank (nextTank()).
	 */
	public TankProviders getTankSet() {
		return injector.getTankProviders();
	}

	/**
	 * The farm scene: the tanks marked for attention, a refresh of the tank list.
	 */
	public TankEvents getScene() {
		return getTankEvents();
	}

	/**
	 * What the tank code tells the shop and the HUD (placed item's price, teaser animal).
	 */
	public ShopSelection getTeasers() {
		if (shopSelection == null) {
			shopSelection = new ShopSelection();
		}
		return shopSelection;
	}

	public ShopSelection getGravelStore() {
		return getTeasers();
	}

	/**
	 * The activity's renderer: the farm tick asks it for a frame, the EGL config chooser tells it
	 * of a fallback config.
	 */
	public GameRenderer getInventory() {
		return getGraphics();
	}

	/**
	 * Whether the network is still off after the player visited the system settings.
	 */
	public ConnectivityChecker getSettingsCheck() {
		return getConnectivity();
	}

	/**
	 * The views as the tank code reaches them: the main view's busy state, the shop's view.
	 */
	public FarmViews getViews() {
		if (farmViews == null) {
			farmViews = new FarmViews(injector);
		}
		return farmViews;
	}

	/**
	 * The shown tank as the breed screen and the farm tick reach it.
	 */
	public TankProviders getTanks() {
		return injector.getTankProviders();
	}

	public ObservableValue<Provider> getItemChanges() {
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
	 * The size of the thumbnail pictures, as the thumbnail renderer makes them.
	 */
	public Point getThumbnailSize() {
		return getViewManager().getThumbnailRenderer().getSize();
	}
}
