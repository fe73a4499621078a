package com.ralmeto.android.fishfarm2.ui.bitmapcache;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.progressstate.GameProgressState;
import com.ralmeto.android.fishfarm2.progressstate.LoadingStatus;
import com.ralmeto.android.fishfarm2.task.Task;

/**
 * The running game as the background jobs see it: they show their progress on the loading
 * screen, report an image that could not be scaled, hand their callbacks back to the main thread
 * and reach the player's game. Activity only.
 */
public class GameManager {
	private final InjectorBase app;

	public GameManager(InjectorBase app) {
		this.app = app;
	}

	/**
	 * The loading screen, under each of the names that callers use.
	 */
	public GameManager getUi() {
		return this;
	}

	public GameManager getActivity() {
		return this;
	}

	public GameManager getLoadingView() {
		return this;
	}

	/**
	 * Shows the status on the loading screen (the splash screen follows the farm state's status).
	 */
	public void showStatus(LoadingStatus status) {
		app.getActivityInjector().getFarmState().getLoadingStatus().set(status);
	}

	public GameManager getImageFailureHandler() {
		return this;
	}

	/**
	 * Asks the player what to do about an image that could not be scaled.
	 */
	public void onImageFailed(ImageKey key) {
		app.getActivityInjector().getListenerBus().notifyUi(key);
	}

	public GameManager getTaskDispatcher() {
		return this;
	}

	/**
	 * Runs the task on the main thread, at once where skipIfPossible allows.
	 */
	public void dispatch(boolean skipIfPossible, Task task) {
		app.getInventory().runOnMainThread(skipIfPossible, task);
	}

	/**
	 * The player's game.
	 */
	public GameProgressState getCurrentGame() {
		return app.getActivityInjector().getPlayer();
	}
}
