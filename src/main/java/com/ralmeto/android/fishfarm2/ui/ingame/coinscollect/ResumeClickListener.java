/*
 * No-button handler for the exit prompt. It returns questionExit to paused rather than running, so
 * the player must unpause explicitly.
 */
package com.ralmeto.android.fishfarm2.ui.ingame.coinscollect;

import android.view.View;

import com.ralmeto.android.fishfarm2.observable.ObservableSubject;
import com.ralmeto.android.fishfarm2.minigame.GameState;

class ResumeClickListener implements View.OnClickListener 
{
	final CoinsCollect coinsCollect;
	
	ResumeClickListener(CoinsCollect coinsCollect)
	{
		this.coinsCollect = coinsCollect;
	}
	
	@Override
	public void onClick(View view)
	{
		// Taps in any state other than questionExit are ignored.
		ObservableSubject<GameState> state = this.coinsCollect.injector.getActivityInjector().getGameModel().getFarmState().getExitState().getState();
		
		if (state.getValue() == GameState.questionExit)
		{
			state.setValue(GameState.paused);
		}
	}
}
