package com.ralmeto.android.fishfarm2.injector.base;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.ralmeto.android.fishfarm2.core.GameException;
import com.ralmeto.android.fishfarm2.progressstate.DualProgressController;
import com.ralmeto.android.fishfarm2.task.MainThreadRunner;

import java.util.Random;

/**
 * Base of the game's injectors, the activity's and the live wallpaper's. It creates each part of the game
 * once and hands it to everything that asks. Callers reach one part under several names; each of those
 * getters returns the same instance. The getters that only lead on to other parts return the injector
 * itself.
 */
public abstract class InjectorBase {
	private boolean disposed;
	private boolean paused;
	private StateHolder stateHolder;
	private MainThreadRunner taskRunner;
	private Random random;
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

	public void setPaused(boolean paused) {
		this.paused = paused;
	}

	public boolean isPaused() {
		return paused;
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

	public Random getRandom() {
		if (random == null) {
			random = new Random();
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
