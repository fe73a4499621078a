/*
 * Click handler that toggles the lower HUD's feed state, but only when its transition queue is
 * neither busy nor pending.
 */
package com.ralmeto.android.fishfarm2.ui;

import android.view.View;

class GameLowerHudPanelClick implements View.OnClickListener {
	
	final GameLowerHUD hud;
	
	GameLowerHudPanelClick(GameLowerHUD mHUD){
		this.hud=mHUD;
	}
	

	@Override
	public void onClick(View view) {
		if (!hud.transitionQueue.isBusy() && !hud.transitionQueue.isPending()) {
			hud.toggleFeed();
		}
	}

	
	

}
