/*
 * Exit-button handler. From getReady it leaves immediately. From running or paused it switches to
 * questionExit, so the yes/no prompt appears. gameOver and questionExit taps are ignored.
 */
package com.ralmeto.android.fishfarm2.ui.ingame.coinscollect;

import android.view.View;

import com.ralmeto.android.fishfarm2.observable.ObservableSubject;
import com.ralmeto.android.fishfarm2.minigame.GameState;

class ExitClickListener implements View.OnClickListener 
{
	final CoinsCollect coinsCollect;
	
	ExitClickListener(CoinsCollect coinsCollect)
	{
		this.coinsCollect = coinsCollect;
	}
	
	@Override
	public void onClick(View view)
	{
		ObservableSubject<GameState> state = this.coinsCollect.injector.getActivityInjector().getGameModel().getFarmState().getExitState().getState();
		
		if (state.getValue() == GameState.getReady)
		{
			this.coinsCollect.exitGame();
		}	
		else if (state.getValue() == GameState.running || state.getValue() == GameState.paused)
		{
			// Setting the observable is enough, because the state observer registered by
			// CoinsCollect redraws the screen.
			state.setValue(GameState.questionExit);
		}	
	}
}
