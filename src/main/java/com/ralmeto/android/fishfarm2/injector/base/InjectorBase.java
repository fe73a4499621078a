package com.ralmeto.android.fishfarm2.injector.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.service.wallpaper.WallpaperService;
import android.util.Log;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.actions.CollectionLoader;
import com.ralmeto.android.fishfarm2.actions.PrivateFileStore;
import com.ralmeto.android.fishfarm2.actions.ThumbnailManager;
import com.ralmeto.android.fishfarm2.analytics.GameLogger;
import com.ralmeto.android.fishfarm2.background.BackgroundParser;
import com.ralmeto.android.fishfarm2.breeding.BreedingManager;
import com.ralmeto.android.fishfarm2.breeding2.FishParser;
import com.ralmeto.android.fishfarm2.collection.CollectionManager;
import com.ralmeto.android.fishfarm2.core.GameException;
import com.ralmeto.android.fishfarm2.decoration2.DecoParser;
import com.ralmeto.android.fishfarm2.fishtank.AbstractFishTankSource;
import com.ralmeto.android.fishfarm2.fishtank.TankProviders;
import com.ralmeto.android.fishfarm2.gravel.SandLoader;
import com.ralmeto.android.fishfarm2.jelly.JellyXmlLoader;
import com.ralmeto.android.fishfarm2.modes.FishKind;
import com.ralmeto.android.fishfarm2.observable.ObservableSubject;
import com.ralmeto.android.fishfarm2.progressstate.DualProgressController;
import com.ralmeto.android.fishfarm2.progressstate.GameProgressState;
import com.ralmeto.android.fishfarm2.random.PositiveRandom;
import com.ralmeto.android.fishfarm2.random.SessionRandom;
import com.ralmeto.android.fishfarm2.rendering.BaseRenderer;
import com.ralmeto.android.fishfarm2.rendering.GameRenderer;
import com.ralmeto.android.fishfarm2.rendering.MenuRenderer;
import com.ralmeto.android.fishfarm2.rendering.SurfaceLink;
import com.ralmeto.android.fishfarm2.rendering.SurfaceSize;
import com.ralmeto.android.fishfarm2.resources.GameConfig;
import com.ralmeto.android.fishfarm2.settings.Settings2;
import com.ralmeto.android.fishfarm2.skills.UpgradeBase;
import com.ralmeto.android.fishfarm2.stats.PlayerStatistics;
import com.ralmeto.android.fishfarm2.task.MainThreadRunner;
import com.ralmeto.android.fishfarm2.time.PlayTimer;
import com.ralmeto.android.fishfarm2.time.TimeValue;
import com.ralmeto.android.fishfarm2.ui.bitmapcache.GameManager;
import com.ralmeto.android.fishfarm2.ui.dialogs.DialogQueue;
import com.ralmeto.android.fishfarm2.ui.layout.DisplayState;
import com.ralmeto.android.fishfarm2.ui.listview.friend.SocialService;
import com.ralmeto.android.fishfarm2.ui.refresh.ScreenViews;
import com.ralmeto.android.fishfarm2.ui.text.ScreenMetrics;
import com.ralmeto.android.fishfarm2.ui.text.ScreenSize;

import java.util.List;

/**
 * Base of the game's injectors, the activity's and the live wallpaper's. It creates each part of the game
 * once and hands it to everything that asks. Callers reach one part under several names; each of those
 * getters returns the same instance. The getters that only lead on to other parts return the injector
 * itself.
 */
public abstract class InjectorBase {
	private boolean disposed;
	private StateHolder stateHolder;
	private MainThreadRunner taskRunner;
	private PositiveRandom random;
	private DualProgressController componentStates;

	/**
	 * Creates the parts that the game needs from its start. Called once, by the activity or the
	 * wallpaper service that owns the injector.
	 */
	public abstract void onInitialize();

	public abstract boolean hasActivityInjector();

	/**
	 * @throws InjectionException where there is no activity, as in the live wallpaper.
	 */
	public abstract ActivityInjector getActivityInjector();

	public abstract ComponentInjector getComponentInjector();

	/**
	 * The activity or the service that owns this injector.
	 */
	public abstract Context getContext();

	/**
	 * Holds the game's services that also run without an activity.
	 */
	protected abstract DualProgressController createComponentStates();

	public DualProgressController getComponentStates() {
		if (componentStates == null) {
			componentStates = createComponentStates();
		}
		return componentStates;
	}

	/**
	 * The owner came to the front.
	 */
	public void onResume() {
	}

	/**
	 * The owner left the front.
	 */
	public void onPause() {
	}

	/**
	 * The owner runs again after a pause.
	 */
	public void updateResources() {
	}

	/**
	 * The owner pauses.
	 */
	public void releaseResources() {
	}

	/**
	 * The game's time stands still while its window is not in front.
	 */
	public void setPaused(boolean paused) {
		if (hasActivityInjector()) {
			getActivityInjector().getPaused().setValue(paused);
		}
	}

	public boolean isDisposed() {
		return disposed;
	}

	/**
	 * After this every task of the injector is skipped.
	 */
	public void destroy() {
		disposed = true;
		if (taskRunner != null) {
			taskRunner.reset();
		}
	}

	/**
	 * An error that the game survives: the player sees it where there is an activity; it is logged in
	 * any case.
	 */
	public void reportError(GameException exception) {
		Log.w("Game", exception.getMessage(), exception);
		if (hasActivityInjector()) {
			getActivityInjector().getDialogManager().showError(exception);
		}
	}

	public boolean hasGame() {
		return hasActivityInjector();
	}

	public StateHolder getStateHolder() {
		if (stateHolder == null) {
			stateHolder = new StateHolder(getContext());
		}
		return stateHolder;
	}

	public StateHolder getTexts() {
		return getStateHolder();
	}

	public StateHolder getResourceProvider() {
		return getStateHolder();
	}

	public StateHolder getResourceManager() {
		return getStateHolder();
	}

	/**
	 * Runs tasks in the background, after a delay, or on the main thread.
	 */
	public MainThreadRunner getInventory() {
		if (taskRunner == null) {
			taskRunner = new MainThreadRunner(this);
			taskRunner.initialize();
		}
		return taskRunner;
	}

	public MainThreadRunner getBackgroundWorker() {
		return getInventory();
	}

	public MainThreadRunner getScheduler() {
		return getInventory();
	}

	public PositiveRandom getRandom() {
		if (random == null) {
			random = new PositiveRandom();
		}
		return random;
	}

	/**
	 * The version code of the installed game, 0 where the package manager does not know it.
	 */
	public int getApplicationVersion() {
		try {
			return getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}

	/**
	 * The parts that only lead on to other parts.
	 */
	public InjectorBase getResourceLoader() {
		return this;
	}

	public InjectorBase getMainScreenHolder() {
		return this;
	}

	public ActivityInjector getGame() {
		return getActivityInjector();
	}

	private DisplayState displayState;

	/**
	 * The display as the start-up and the tank read it: the screen size, the OpenGL surface (its
	 * size, its viewport, whether it exists, the tasks that wait for it) and the dialog state.
	 */
	public DisplayState getDisplay() {
		if (displayState == null) {
			displayState = new DisplayState(this);
		}
		return displayState;
	}

	/**
	 * The screen's sizes and scale (D's ScreenMetrics), as the layout helpers reach them.
	 */
	public ScreenMetrics getDisplaySettings() {
		return getScreen();
	}

	/**
	 * The screen size that the listener hub compares on each check.
	 */
	public ScreenSize getMetrics() {
		return getScreen().getMetrics();
	}

	/**
	 * Activity-only: the views of the activity (its main screen).
	 */
	public ScreenViews getMainScreenContainer() {
		return getViews();
	}

	public ScreenViews getActivity() {
		return getViews();
	}

	/**
	 * Activity-only: the activity and its runner.
	 */
	public ActivityInjector getActivityProvider() {
		return getActivityInjector();
	}

	/**
	 * An error that the game survives, reported as reportError does.
	 */
	public void report(GameException exception) {
		reportError(exception);
	}

	/**
	 * The skills that unlock what the player sees: the player's in the activity, the saved ones in
	 * the live wallpaper.
	 */
	public UpgradeBase getUnlocks() {
		if (hasActivityInjector()) {
			return getActivityInjector().getPlayer().getUpgrades();
		}
		return getComponentStates().getPrimaryState().getTicker();
	}

	/**
	 * The parts that only lead on to other parts.
	 */
	public InjectorBase getActivityHolder() {
		return this;
	}

	public InjectorBase getScreenManager() {
		return this;
	}

	public InjectorBase getScreens() {
		return this;
	}

	public InjectorBase getCore() {
		return this;
	}

	public InjectorBase getDisplayManager() {
		return this;
	}

	/**
	 * Activity-only: the activity injector under the popups' short name.
	 */
	public ActivityInjector g() {
		return getActivityInjector();
	}

	/**
	 * The screen as the help page and the shop items lay it out (D's ScreenMetrics).
	 */
	public ScreenMetrics getLayout() {
		return getScreen();
	}

	/**
	 * Activity-only: leads on to the activity's window (getContainer()).
	 */
	public ActivityInjector getRootView() {
		return getActivityInjector();
	}

	/**
	 * The thumbnail clear of the advanced settings: z().f() deletes the stored thumbnails,
	 * n().i().f() the renderer's stored textures.
	 */
	public ThumbnailManager z() {
		return getSaveData();
	}

	public BaseRenderer n() {
		return getNavigator();
	}

	/**
	 * Leads on to the player's settings (o().g().T()).
	 */
	public InjectorBase o() {
		return this;
	}

	/**
	 * The player's skill levels, under the skills popup's name.
	 */
	public UpgradeBase getUpgrades() {
		return getUpgradeBase();
	}

	/**
	 * Activity-only: the collections, which record what a confirmed breeding bred (logBred).
	 */
	public CollectionManager getEventLog() {
		return getActivityInjector().getCollectionManager();
	}

	private ScreenMetrics screenMetrics;
	private GameManager gameManager;
	private BreedingManager breedingManager;

	/**
	 * The screen as the layouts see it: its size, the image scale, the text sizes, the GL surface.
	 * The screen-size family of getters of the main screen holder answers from this one object.
	 */
	public ScreenMetrics getScreen() {
		if (screenMetrics == null) {
			screenMetrics = new ScreenMetrics(this);
		}
		return screenMetrics;
	}

	public ScreenMetrics getMainScreen() {
		return getScreen();
	}

	public ScreenMetrics getScreenHolder() {
		return getScreen();
	}

	public ScreenMetrics getScreenLayout() {
		return getScreen();
	}

	public ScreenMetrics getLayoutInfo() {
		return getScreen();
	}

	public ScreenMetrics getCurrent() {
		return getScreen();
	}

	/**
	 * The screen size in pixels (setValue stores it, getPoint/getSize read it).
	 */
	public ScreenSize getValue() {
		return getScreen().getDisplay();
	}

	/**
	 * The parts that only lead on to other parts.
	 */
	public InjectorBase get() {
		return this;
	}

	public InjectorBase getModel() {
		return this;
	}

	public InjectorBase getGameState() {
		return this;
	}

	public InjectorBase getGameData() {
		return this;
	}

	public InjectorBase getCaches() {
		return this;
	}

	/**
	 * The tank that the screen shows.
	 */
	public TankProviders getAquariums() {
		return getTankProviders();
	}

	/**
	 * The game's settings (the toggles and selectors of the settings screen).
	 */
	public Settings2 getProperties() {
		return getSettings();
	}

	public Settings2 getSettingsState() {
		return getSettings();
	}

	/**
	 * The player's skill levels: the player's game where there is an activity, else the levels the
	 * game was saved with.
	 */
	public UpgradeBase getUpgradeBase() {
		if (hasActivityInjector()) {
			return getActivityInjector().getPlayer().getUpgrades();
		}
		return getComponentStates().getPrimaryState().getTicker();
	}

	/**
	 * The private files (scaled images), the same store as getSoundPlayer().
	 */
	public PrivateFileStore getFileStore() {
		return getSoundPlayer();
	}

	/**
	 * The thumbnails in memory and in files, the same as getSaveData().
	 */
	public ThumbnailManager getThumbnailCache() {
		return getSaveData();
	}

	/**
	 * What the background image jobs report to. Activity only.
	 */
	public GameManager getGameManager() {
		if (gameManager == null) {
			gameManager = new GameManager(this);
		}
		return gameManager;
	}

	/**
	 * The friends' data that the friends list caches. Activity only.
	 */
	public SocialService getFriendCache() {
		return getActivityInjector().getSocialService();
	}

	/**
	 * Breeds two creatures and lists the creatures of the shop.
	 */
	public BreedingManager getLeaderboard() {
		if (breedingManager == null) {
			breedingManager = new BreedingManager(this);
			breedingManager.initialize();
		}
		return breedingManager;
	}

	private PrivateFileStore fileStore;
	private ScreenViews screenViews;

	/**
	 * Activity-only: the player's game, whose settings store is saved with the game.
	 */
	public GameProgressState getData() {
		return getActivityInjector().getPlayer();
	}

	public GameProgressState getStorage() {
		return getActivityInjector().getPlayer();
	}

	/**
	 * The game's files in the app's private storage (thumbnails, scaled images, textures).
	 */
	public PrivateFileStore getSoundPlayer() {
		if (fileStore == null) {
			fileStore = new PrivateFileStore(getContext());
		}
		return fileStore;
	}

	/**
	 * The game's root views: the main screen and the GL surface view.
	 */
	public ScreenViews getViews() {
		if (screenViews == null) {
			screenViews = new ScreenViews(getContext());
		}
		return screenViews;
	}

	/**
	 * Activity-only: the screens, popups and dialogs of the activity.
	 */
	public ActivityInjector getUi() {
		return getActivityInjector();
	}

	private GameLogger logger;

	/**
	 * The version name of the installed game, "" where the package manager does not know it.
	 */
	public String getApplicationVersionName() {
		try {
			return getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	/**
	 * Analytics actions start with the game's version code, so reports of versions stay apart.
	 */
	public String getTrackingPrefix() {
		return getApplicationVersion() + "_";
	}

	/**
	 * The device log.
	 */
	public GameLogger getCachedSettings() {
		if (logger == null) {
			logger = new GameLogger();
		}
		return logger;
	}

	/**
	 * The parts that only lead on to other parts.
	 */
	public InjectorBase getSession() {
		return this;
	}

	public InjectorBase getServices() {
		return this;
	}

	/**
	 * The activity's dialogs; activity-only.
	 */
	public DialogQueue getDialogs() {
		return getActivityInjector().getDialogs();
	}

	/**
	 * The player's game, with its offerwall and surveys; activity-only.
	 */
	public GameProgressState getMonetization() {
		return getActivityInjector().getModules();
	}

	/**
	 * The kind of fish the farm shows (normal, or a friend's or a teaser's); activity-only.
	 */
	public ObservableSubject<FishKind> getFishKind() {
		return getActivityInjector().getFarmState().getViewType();
	}

	private PlayTimer clock;

	/**
	 * The game clock: system time shifted by what the server time check found. Saved with the game
	 * (keys "PL.PT", "PL.SPT", "PL.SRT"). Where there is an activity it also waits for the server
	 * time and follows the focus; the live wallpaper only reads it.
	 */
	public PlayTimer getPreferences() {
		if (clock == null) {
			clock = new PlayTimer(this);
			if (hasActivityInjector()) {
				clock.initialize();
			}
		}
		return clock;
	}

	/**
	 * The game time up to which the game has run (the clock's).
	 */
	public ObservableSubject<TimeValue> getPreviousTime() {
		return getPreferences().getPreviousTime();
	}

	/**
	 * The parts that only lead on to the settings and the game time.
	 */
	public InjectorBase getState() {
		return this;
	}

	public InjectorBase getConfiguration() {
		return this;
	}

	/**
	 * Activity-only: the player's game, with the statistics the achievements count.
	 */
	public GameProgressState getProfile() {
		return getActivityInjector().getPlayer();
	}

	/**
	 * Activity-only: the player's statistics, which count the gifts received, sent and removed.
	 */
	public PlayerStatistics getGiftStore() {
		return getActivityInjector().getPlayer().getStatistics();
	}

	private BaseRenderer renderer;
	private TankProviders tankProviders;
	private FishParser fishCatalog;
	private DecoParser decorationCatalog;
	private BackgroundParser backgroundCatalog;
	private SandLoader gravelCatalog;
	private JellyXmlLoader jellyCatalog;
	private ThumbnailManager thumbnails;
	private SessionRandom sessionState;
	private GameConfig config;
	private SurfaceSize surfaceSize;
	private SurfaceLink surfaceLink;
	private Point wallpaperThumbnailSize;

	/**
	 * The GL renderer of the tank: the activity's GameRenderer (it follows the activity's lifecycle),
	 * the live wallpaper's MenuRenderer. Created when the GL surface view is set up.
	 */
	public BaseRenderer getNavigator() {
		if (renderer == null) {
			if (hasActivityInjector()) {
				renderer = new GameRenderer(this);
				renderer.initialize();
				getActivityInjector().getLifecycle().register(renderer);
			} else {
				renderer = new MenuRenderer(this);
				renderer.initialize();
			}
		}
		return renderer;
	}

	public BaseRenderer getGraphics() {
		return getNavigator();
	}

	/**
	 * The tank that the screen shows (the selected own tank, a friend's, the wallpaper's).
	 */
	public TankProviders getTankProviders() {
		if (tankProviders == null) {
			tankProviders = new TankProviders(this);
		}
		return tankProviders;
	}

	/**
	 * The tanks of the player (activity) or of the live wallpaper.
	 */
	public AbstractFishTankSource getTankSource() {
		return getTankProviders().getTankSource();
	}

	public TankProviders getProviders() {
		return getTankProviders();
	}

	public TankProviders getLocalizer() {
		return getTankProviders();
	}

	/**
	 * The catalog of fish (R.xml fish list).
	 */
	public FishParser getAchievements() {
		if (fishCatalog == null) {
			fishCatalog = new FishParser(this);
			fishCatalog.initialize();
		}
		return fishCatalog;
	}

	public FishParser getFishCatalog() {
		return getAchievements();
	}

	/**
	 * The catalog of decorations.
	 */
	public DecoParser getBilling() {
		if (decorationCatalog == null) {
			decorationCatalog = new DecoParser(this);
			decorationCatalog.initialize();
		}
		return decorationCatalog;
	}

	public DecoParser getDecorationCatalog() {
		return getBilling();
	}

	/**
	 * The catalog of tank backgrounds.
	 */
	public BackgroundParser getDataStore() {
		if (backgroundCatalog == null) {
			backgroundCatalog = new BackgroundParser(this);
			backgroundCatalog.initialize();
		}
		return backgroundCatalog;
	}

	/**
	 * The catalog of gravel types.
	 */
	public SandLoader getTimers() {
		if (gravelCatalog == null) {
			gravelCatalog = new SandLoader(this);
			gravelCatalog.initialize();
		}
		return gravelCatalog;
	}

	public SandLoader getGravelTypes() {
		return getTimers();
	}

	/**
	 * The catalog of jellies.
	 */
	public JellyXmlLoader getAnalytics() {
		if (jellyCatalog == null) {
			jellyCatalog = new JellyXmlLoader(this);
			jellyCatalog.initialize();
		}
		return jellyCatalog;
	}

	/**
	 * The thumbnails of creatures, tanks and friends: in memory and in private files. In the
	 * activity it also loads the creatures' textures and the collection screen (CollectionLoader).
	 */
	public ThumbnailManager getSaveData() {
		if (thumbnails == null) {
			if (hasActivityInjector()) {
				thumbnails = new CollectionLoader(this);
				thumbnails.initialize();
				getActivityInjector().getLifecycle().register(thumbnails);
			} else {
				thumbnails = new ThumbnailManager(this);
				thumbnails.initialize();
			}
		}
		return thumbnails;
	}

	/**
	 * The random numbers of this session and the panel states the tank's drawing reads.
	 */
	public SessionRandom getSessionState() {
		if (sessionState == null) {
			sessionState = new SessionRandom(this);
		}
		return sessionState;
	}

	/**
	 * The game's configuration: balance factors, rules, settings, the player's skills.
	 */
	public GameConfig getConfig() {
		if (config == null) {
			config = new GameConfig(this);
		}
		return config;
	}

	public GameConfig getOptions() {
		return getConfig();
	}

	public GameConfig getRules() {
		return getConfig();
	}

	public GameConfig getPlayer() {
		return getConfig();
	}

	public GameConfig getApplication() {
		return getConfig();
	}

	public GameConfig getEconomy() {
		return getConfig();
	}

	/**
	 * The game's settings: the player's game's (saved with it) in the activity, the live
	 * wallpaper's copy otherwise.
	 */
	public Settings2 getSettings() {
		if (hasActivityInjector()) {
			return getActivityInjector().getPlayer().getSettings();
		}
		return getComponentStates().getPrimaryState().getMapState();
	}

	public Settings2 getSettingsStore() {
		return getSettings();
	}

	/**
	 * The size of the GL surface.
	 */
	public SurfaceSize getScreenSize() {
		if (surfaceSize == null) {
			surfaceSize = new SurfaceSize();
		}
		return surfaceSize;
	}

	/**
	 * The GL surface view and its GL thread (a(): the view by b().d(), its orientation by a();
	 * f(): the queue of its GL thread).
	 */
	public SurfaceLink a() {
		if (surfaceLink == null) {
			surfaceLink = new SurfaceLink(this);
		}
		return surfaceLink;
	}

	public SurfaceLink.Queue f() {
		return a().getQueue();
	}

	/**
	 * The size the thumbnails are kept for: in the activity the screen's, for which the images are
	 * scaled too (thumbnails and their images are per resolution); the egg thumbnail's in the live
	 * wallpaper.
	 */
	public Point getThumbnailSize() {
		if (hasActivityInjector()) {
			return getScreen().getSize();
		}
		if (wallpaperThumbnailSize == null) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeResource(getContext().getResources(), R.drawable.eggthumb, options);
			wallpaperThumbnailSize = new Point(Math.max(options.outWidth, 1), Math.max(options.outHeight, 1));
		}
		return wallpaperThumbnailSize;
	}

	public Point getImageScale() {
		return getThumbnailSize();
	}

	public Point getPrefix() {
		return getThumbnailSize();
	}

	public Point getThumbnailLoader() {
		return getThumbnailSize();
	}

	public Point getThumbnailProvider() {
		return getThumbnailSize();
	}

	public Point getDisplayInfo() {
		return getThumbnailSize();
	}

	/**
	 * The GL surface as the tank's size classes read it (the half width of the view at the tank).
	 */
	public SurfaceSize getThumbnailRenderer() {
		return getScreenSize();
	}

	/**
	 * The store page of the game.
	 */
	public String getPackageSuffix() {
		return "market://details?id=" + getContext().getPackageName();
	}

	/**
	 * The class of the game's live wallpaper service, null where the package has none.
	 */
	public String getPackageTag() {
		Intent intent = new Intent(WallpaperService.SERVICE_INTERFACE);
		intent.setPackage(getContext().getPackageName());
		List<ResolveInfo> services = getContext().getPackageManager().queryIntentServices(intent, 0);
		return services == null || services.isEmpty() ? null : services.get(0).serviceInfo.name;
	}

	/**
	 * Whether there is a UI to show a message on (only with an activity).
	 */
	public boolean isUiReady() {
		return hasActivityInjector();
	}
}
