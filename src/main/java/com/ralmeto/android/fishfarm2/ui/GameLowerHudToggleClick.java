/*
 * Click handler that calls the static goHome with the HUD's injector, only while the transition
 * queue is neither busy nor pending.
 */
package com.ralmeto.android.fishfarm2.ui;

import android.view.View;

class GameLowerHudToggleClick implements View.OnClickListener {
	

	
	final GameLowerHUD hud;
	
	GameLowerHudToggleClick(GameLowerHUD mHUD){
		this.hud=mHUD;
	}
	



	@Override
	public void onClick(View view) {
		if (!hud.transitionQueue.isBusy() && !hud.transitionQueue.isPending()) {
			GameLowerHUD.goHome(hud.injector);
		}
	}

	
}
