/*
 * Handler on the pulsing start line that starts the round. It moves getReady to running and does
 * nothing in every other state.
 */
package com.ralmeto.android.fishfarm2.ui.ingame.coinscollect;

import android.view.View;

import com.ralmeto.android.fishfarm2.observable.ObservableSubject;
import com.ralmeto.android.fishfarm2.minigame.GameState;

class StartClickListener implements View.OnClickListener 
{
	final CoinsCollect coinsCollect;
	
	StartClickListener(CoinsCollect coinsCollect)
	{
		this.coinsCollect = coinsCollect;
	}
	
	@Override
	public void onClick(View v) 
	{
		// The start line is visible only in getReady, and this check also guards against taps in
		// other states.
		ObservableSubject<GameState> state = this.coinsCollect.injector.getActivityInjector().getGameModel().getFarmState().getExitState().getState();
		
		if (state.getValue() == GameState.getReady)
		{
			state.setValue(GameState.running);
		}
	}
}
