/*
 * Click handler that opens the main-menu screen with an empty item and a GameLowerHudMenuCallback.
 * Nothing happens unless the lower HUD's transition queue is idle, so a click during a HUD
 * transition is dropped rather than queued.
 */
package com.ralmeto.android.fishfarm2.ui;

import android.view.View;

import com.ralmeto.android.fishfarm2.ui.screens.EmptyItem;
import com.ralmeto.android.fishfarm2.ui.screens.ScreenType;

class GameLowerHudMenuClick implements View.OnClickListener {

	
	final GameLowerHUD hud;
	
	GameLowerHudMenuClick(GameLowerHUD mHUD){
		this.hud=mHUD;
	}

	

	@Override
	public void onClick(View view) {
		if (!hud.transitionQueue.isBusy() && !hud.transitionQueue.isPending()) {
			hud.injector.getActivityInjector().getScreens().open(ScreenType.mainmenu, EmptyItem.getInstance(), new GameLowerHudMenuCallback(this),null, ScreenType.mainmenu);
		}
	}
}
