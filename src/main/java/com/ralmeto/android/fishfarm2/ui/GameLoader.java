package com.ralmeto.android.fishfarm2.ui;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.progressstate.LoadingStatus;

/**
 * The loading that the activity starts when it is created and the splash ends: it asks the server
 * for its time (the splash waits for it, see ServerWaitTask) and reports the game's files as
 * present.
 */
public class GameLoader {
	private final InjectorBase game;

	public GameLoader(InjectorBase game) {
		this.game = game;
	}

	/**
	 * Starts the wait for the server's time; without a network the wait ends at once.
	 */
	public void startLoading() {
		game.getActivityInjector().getBackupService().startWait();
	}

	/**
	 * The splash's loading steps are done.
	 */
	public void finish() {
		// A game already started (MainScreen.showGame) stays in startingGame: the renderer draws only then.
		if (game.getActivityInjector().getGame().getUiState().getLoadingStatus().getValue().getPhase() != LoadingStatus.LoadingPhase.startingGame) {
			game.getActivityInjector().getGame().getUiState().getLoadingStatus().setValue(new LoadingStatus(game, LoadingStatus.LoadingPhase.none));
		}
	}

	/**
	 * The game's files all ship with the package: no expansion file is ever being fetched.
	 */
	public boolean isLoading() {
		return false;
	}

	public int getProgress() {
		return 100;
	}
}
