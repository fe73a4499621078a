package com.ralmeto.android.fishfarm2.injector.base;

import android.app.Activity;

import com.ralmeto.android.fishfarm2.core.ActivityDelegate;
import com.ralmeto.android.fishfarm2.device.DeviceManager;
import com.ralmeto.android.fishfarm2.listener.ListenerHub;
import com.ralmeto.android.fishfarm2.progressstate.FarmStateController;
import com.ralmeto.android.fishfarm2.progressstate.GameProgressController;
import com.ralmeto.android.fishfarm2.progressstate.GameProgressState;
import com.ralmeto.android.fishfarm2.task.MainThreadRunner;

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
	 * The state of the farm screen: its mode, the coins-collect round, the counters the shop shows.
	 */
	public FarmStateController getFarmState() {
		return getProgressController().getPrimaryState();
	}

	public ActivityInjector getGameModel() {
		return this;
	}

	public DeviceManager getDeviceManager() {
		if (deviceManager == null) {
			deviceManager = new DeviceManager(activity);
		}
		return deviceManager;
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
