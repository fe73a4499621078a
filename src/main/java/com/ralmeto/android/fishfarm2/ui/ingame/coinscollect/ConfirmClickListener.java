/*
 * Yes-button handler. It leaves the minigame when the state is getReady or questionExit and
 * ignores taps in every other state.
 */
package com.ralmeto.android.fishfarm2.ui.ingame.coinscollect;

import android.view.View;

import com.ralmeto.android.fishfarm2.observable.ObservableSubject;
import com.ralmeto.android.fishfarm2.minigame.GameState;

class ConfirmClickListener implements View.OnClickListener 
{
	final CoinsCollect coinsCollect;
	
	ConfirmClickListener(CoinsCollect coinsCollect)
	{
		this.coinsCollect = coinsCollect;
	}
	
	@Override
	public void onClick(View view)
	{
		// The state is read at tap time, not at construction, so the handler always sees the
		// current round.
		ObservableSubject<GameState> state = this.coinsCollect.injector.getActivityInjector().getGameModel().getFarmState().getExitState().getState();
		
		if (state.getValue() == GameState.getReady)
		{
			this.coinsCollect.exitGame();
		}	
		else if (state.getValue() == GameState.questionExit)
		{
			this.coinsCollect.exitGame();
		}	
	}
}
