/*
 * Pause-button handler that toggles the exit state between running and paused. Taps in getReady,
 * gameOver or questionExit do nothing.
 */
package com.ralmeto.android.fishfarm2.ui.ingame.coinscollect;

import android.view.View;

import com.ralmeto.android.fishfarm2.observable.ObservableSubject;
import com.ralmeto.android.fishfarm2.minigame.GameState;

class PauseClickListener implements View.OnClickListener 
{
	final CoinsCollect coinsCollect;
	
	PauseClickListener(CoinsCollect coinsCollect)
	{
		this.coinsCollect = coinsCollect;
	}
	
	@Override
	public void onClick(View view)
	{
		// Changing the value lets CoinsCollect's state observer update the overlay. No view is
		// touched here directly.
		ObservableSubject<GameState> state = this.coinsCollect.injector.getActivityInjector().getGameModel().getFarmState().getExitState().getState();
		
		if (state.getValue() == GameState.running)
		{
			state.setValue(GameState.paused);
		}
		else if (state.getValue() == GameState.paused)
		{
			state.setValue(GameState.running);
		}
	}
}
