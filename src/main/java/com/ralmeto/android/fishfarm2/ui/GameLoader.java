package com.ralmeto.android.fishfarm2.ui;

import com.ralmeto.android.fishfarm2.collection.Collection;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.progressstate.LoadingStatus;
import com.ralmeto.android.fishfarm2.task.Task;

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
	 * Starts the wait for the server's time; without a network the wait ends at once. Once the
	 * renderer has its thumbnail size, the genomes of the collections get their thumbnails.
	 */
	public void startLoading() {
		game.getActivityInjector().getBackupService().startWait();
		game.getActivityInjector().getViewManager().setThumbnailTask(new Task(game) {
			@Override
			protected void execute() {
				for (Collection collection : game.getActivityInjector().getCollectionManager().getCollections().getValue()) {
					game.getActivityInjector().getFishLoader().handleSelection(collection.getGeneOne(), false, null, false);
					game.getActivityInjector().getFishLoader().handleSelection(collection.getGeneTwo(), false, null, false);
					game.getActivityInjector().getFishLoader().handleSelection(collection.getGeneThree(), false, null, false);
				}
			}
		});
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
