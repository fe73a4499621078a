/*
 * Click handler that toggles the lower HUD's edit state, but only while its transition queue is
 * neither busy nor pending.
 */
package com.ralmeto.android.fishfarm2.ui;

import android.view.View;

class GameLowerHudCloseClick implements View.OnClickListener {
	
	
	final GameLowerHUD hud;
	
	GameLowerHudCloseClick(GameLowerHUD mHUD){
		this.hud=mHUD;
	}
	

	@Override
	public void onClick(View view) {
		if (!hud.transitionQueue.isBusy() && !hud.transitionQueue.isPending()) {
			hud.toggleEdit();
		}
	}

	
}
