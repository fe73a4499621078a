/*
 * Click handler that toggles the lower HUD's knock state, but only when its transition queue is
 * neither busy nor pending.
 */
package com.ralmeto.android.fishfarm2.ui;

import android.view.View;

class GameLowerHudOpenClick implements View.OnClickListener {
	final GameLowerHUD hud;
	
	GameLowerHudOpenClick(GameLowerHUD hud){
		this.hud=hud;
	}
	

	@Override
	public void onClick(View view) {

		if (!hud.transitionQueue.isBusy() && !hud.transitionQueue.isPending()) {
			hud.toggleKnock();
		}
	}
	
	

}
