package com.ralmeto.android.fishfarm2.listener;

import android.content.res.Resources;
import android.graphics.Point;

import com.ralmeto.android.fishfarm2.aquarium.Aquarium;
import com.ralmeto.android.fishfarm2.core.Lifecycle;
import com.ralmeto.android.fishfarm2.fish.FishEntity;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.prefs.ValueStore;
import com.ralmeto.android.fishfarm2.ui.MainScreen;
import com.ralmeto.android.fishfarm2.ui.bitmapcache.ImageKey;
import com.ralmeto.android.fishfarm2.ui.layout.ViewUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * 
 * Manages the game's event listeners.
 * 
 */
public abstract class ListenerHub implements Lifecycle {

	protected InjectorBase game;
	protected Set<TickListener> tickListeners = new HashSet<TickListener>();
	protected Set<ResizeListener> resizeListeners = new HashSet<ResizeListener>();
	protected Set<FocusListener> focusListeners = new HashSet<FocusListener>();
	/**
	 * This single focus listener is called before the set members. Null means none.
	 */
	protected FocusListener focusListener = null;
	protected Set<UpdateListener> updateListeners = new HashSet<UpdateListener>();
	protected Set<VisibilityListener> visibilityListeners = new HashSet<VisibilityListener>();
	protected VisibilityListener visibilityListener = null;
	protected Set<ActionListener> preloadListeners = new HashSet<ActionListener>();
	protected Set<PassiveListener> passiveListeners = new HashSet<PassiveListener>();
	protected Set<ReloadListener> reloadListeners = new HashSet<>();
	protected Set<UiListener> uiListeners = new HashSet<>();
	protected Set<StateListener> stateListeners = new HashSet<>();
	protected Set<ReadyListener> readyListeners = new HashSet<>();
	/**
	 * Set by start() and never cleared, not even by reset().
	 */
	private boolean started;
	
	public ListenerHub(InjectorBase game) {
		this.game = game;
	}

	/**
	 * Adds a listener to the game called when the game scaling has
	 * changed.
	 * 
	 * @param l
	 *            The listener to add.
	 * @return true if the listener was not added before.
	 */
	public boolean addResizeListener(ResizeListener l) {
		// Listener sets are HashSets, so call order is unspecified and adding the same listener
		// twice has no effect.
		return resizeListeners.add(l);
	}

	/**
	 * Adds a listener to the game called when the game updates.
	 * 
	 * @param l
	 *            The listener to add.
	 * @return true if the listener was not added before.
	 */
	public boolean addUpdateListener(UpdateListener l) {
		return updateListeners.add(l);
	}

	/**
	 * Removes a listener that is called when the game updates.
	 * 
	 * @param l
	 *            The listener to remove.
	 * @return true if the listener was registered.
	 */
	public boolean removeUpdateListener(UpdateListener l) {
		return updateListeners.remove(l);
	}
	
	/**
	 * Adds a listener to the game called when the hub is refreshed.
	 * 
	 * @param l
	 *            The listener to add.
	 * @return true if the listener was not added before.
	 */
	public boolean addTickListener(TickListener l) {
		return tickListeners.add(l);
	}
	
	/**
	 * Removes a listener that is called when the hub is refreshed.
	 * 
	 * @param l
	 *            The listener to remove.
	 * @return true if the listener was registered.
	 */
	public boolean removeTickListener(TickListener l) {
		return tickListeners.remove(l);
	}

	/**
	 * Adds a listener which gets notified when the preload task runs.
	 */
	public boolean addPreloadListener(ActionListener l) {
		return this.preloadListeners.add(l);
	}

	/**
	 * Registers a passive listener.
	 * 
	 * @param l
	 *            The listener to add.
	 * @return true if the listener was not added before.
	 */
	public boolean addPassiveListener(PassiveListener l) {
		return passiveListeners.add(l);
	}
	
	public boolean addReloadListener(ReloadListener l) {
		return reloadListeners.add(l);
	}
	
	public boolean addUiListener(UiListener l) {
		return uiListeners.add(l);
	}

	/**
	 * Adds a listener to the game called when it becomes active.
	 * 
	 * @param l
	 *            The listener to add.
	 * @return true if listener was not added before.
	 */
	public boolean addFocusListener(FocusListener l) {
		return focusListeners.add(l);
	}

	/**
	 * The game clock's name for addFocusListener (reached as getFocusListeners()).
	 */
	public boolean add(FocusListener l) {
		return addFocusListener(l);
	}

	public void setFocusListener(FocusListener cafl) {
		focusListener  = cafl;
	}

	public void setVisibilityListener(VisibilityListener cafl) {
		visibilityListener = cafl;
	}

	@Override
	public void initialize() {

	}

	public boolean addStateListener(StateListener l) {
		return stateListeners.add(l);
	}

	public boolean addReadyListener(ReadyListener l) {
		return readyListeners.add(l);
	}
	
	
	/**
	 * The names under which callers register a listener: each goes to the set of its kind.
	 */
	public boolean addListener(TickListener l) {
		return addTickListener(l);
	}

	public boolean register(UpdateListener l) {
		return addUpdateListener(l);
	}

	public boolean register(FocusListener l) {
		return addFocusListener(l);
	}

	public boolean removeListener(TickListener l) {
		return removeTickListener(l);
	}

	/**
	 * A tank changed: the tick listeners refresh what they show of it.
	 */
	public void broadcastEvent(Aquarium aquarium) {
		refresh();
	}

	/**
	 * An egg hatched: the creature that was an egg is gone, so its tank changed.
	 */
	public void onFishDied(FishEntity fish) {
		refresh();
	}

	public abstract void onStateChanged(ValueStore game, boolean initialState);

	/**
	 * Tick and ready listeners survive a reset, as do the single focus and visibility listeners.
	 */
	private void clearListeners() {
		this.resizeListeners.clear();
		this.focusListeners.clear();
		this.visibilityListeners.clear();
		this.uiListeners.clear();
		this.preloadListeners.clear();
		this.passiveListeners.clear();
		stateListeners.clear();
		updateListeners.clear();
		reloadListeners.clear();
	}
	
	/**
	 * Preload, reload, tick, state and UI listeners run later, when the posted task executes.
	 * Resize, visibility, focus and update listeners are called inline.
	 */
	public void preload() {
		game.getActivityInjector().getTaskRunner().runOnMainThread(true, new PreloadTask(this, game));
	}

	public boolean isStarted() {
		return started;
	}

	/**
	 * The flag is true before any reload listener has run.
	 */
	public void start() {
		started = true;
		game.getActivityInjector().getTaskRunner().runOnMainThread(true, new ReloadTask(this, game));
	}
	
	public void refresh() {
		game.getActivityInjector().getTaskRunner().runOnMainThread(true, new UpdateTask(this, game));
	}

	public void notifyState(ValueStore store) {
		game.getActivityInjector().getTaskRunner().runOnMainThread(true, new StateChangeTask(this, game, store));
	}

	public void notifyUi(ImageKey contentValue) {
		game.getActivityInjector().getTaskRunner().runOnMainThread(true, new UiChangeTask(this, game, contentValue));
	}
	
	public void checkScreenSize() {
		Point newSize = ViewUtils.getScreenSize(game.getContext());
		Point previousSize = game.getMainScreenHolder().getScreens().getMetrics().getSize();
        // A null previous size, as on the first check, always counts as a change.
        boolean change = previousSize == null || !previousSize.equals(newSize);
		if (change) {
            game.getMainScreenHolder().getScreens().getMetrics().setSize(newSize);
            Resources resources = game.getStateHolder().getResources();

            // Re-read after setSize so listeners get the size the metrics object holds.
            newSize = game.getMainScreenHolder().getScreens().getMetrics().getSize();
            // Listeners must not add to or remove from this set inside the callback, or the
            // for-each throws ConcurrentModificationException.
            for (ResizeListener listener : resizeListeners) {
                listener.onResize(resources, newSize);
            }
        }
	}
	
	public void updateActiveState() {
		// Negative when the stored last-active time lies in the future. Example: 45 minutes gives
		// 2,700,000, above the 1,800,000 threshold.
		long liveRemaining = game.getActivityInjector().getClock().now().minus(game.getActivityInjector().getSession().getTimestamps().getLastActive()).getMillis();
		boolean visible = game.getMainScreenHolder().getScreens().getViews().getMainScreen().getScreenState() == MainScreen.ScreenState.game;
		// active when the game screen is shown and the stored time is more than 30 minutes ago or in the future
		visible = visible & (liveRemaining > 30l * 60l * 1000l || liveRemaining < 0);

		// Visibility listeners get every result, true or false. Focus listeners are called only
		// when it is true.
		if (visibilityListener != null) {
			visibilityListener.onVisibility(visible);
		}

		for (VisibilityListener listener : visibilityListeners) {
			listener.onVisibility(visible);
		}

		if (visible) {
			if (focusListener != null) {
				focusListener.onFocus();
			}
			for (FocusListener listener : focusListeners) {
				listener.onFocus();
			}
		}
	}
	
	/**
	 * Runs synchronously on the caller's thread, not through the task runner.
	 */
	public void notifyUpdate() {
		for (UpdateListener listener : updateListeners) {
			listener.onUpdate();
		}
	}

	@Override
	public void suspend() {
	}

	@Override
	public void reset() {
		clearListeners();
	}

	@Override
	public void reload() {
		
	}
}
