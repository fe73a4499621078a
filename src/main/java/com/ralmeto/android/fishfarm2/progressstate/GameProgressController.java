package com.ralmeto.android.fishfarm2.progressstate;

import com.ralmeto.android.fishfarm2.core.Lifecycle;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;

/**
 * Holds the player's game, which a flavour of the game creates, and the state of the farm screen, and
 * starts, pauses and resets both with itself.
 */
public abstract class GameProgressController implements Lifecycle {
	protected InjectorBase app;
	private GameProgressState gameState;
	private FarmStateController primaryState;

	public GameProgressController(InjectorBase app) {
		this.app = app;
	}

	protected abstract GameProgressState createGameState();

	public GameProgressState getGameState() {
		if (gameState == null) {
			gameState = createGameState();
		}
		return gameState;
	}

	public FarmStateController getPrimaryState() {
		if (primaryState == null) {
			primaryState = new FarmStateController(app);
		}
		return primaryState;
	}

	@Override
	public void initialize() {
		getGameState().initialize();
		getPrimaryState().initialize();
	}

	@Override
	public void reset() {
		getPrimaryState().reset();
		getGameState().reset();
	}

	@Override
	public void suspend() {
		getPrimaryState().suspend();
		getGameState().suspend();
	}

	@Override
	public void reload() {
		getGameState().reload();
		getPrimaryState().reload();
	}
}
