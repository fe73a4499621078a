/*
 * Click handler that opens the tank-selection screen in own-select mode. The screen is limited by
 * a filter and given a callback that applies a chosen wallpaper.
 */
package com.ralmeto.android.fishfarm2.ui;

import android.view.View;

import java.util.Stack;

import com.ralmeto.android.fishfarm2.ui.screens.CacheFilter;
import com.ralmeto.android.fishfarm2.ui.screens.ScreenEntry;
import com.ralmeto.android.fishfarm2.ui.screens.ScreenRequest;
import com.ralmeto.android.fishfarm2.ui.screens.ScreenType;
import com.ralmeto.android.fishfarm2.ui.screens.TankMode;

class GameLowerHudTankClick implements View.OnClickListener {
	
		final GameLowerHUD hud;
		
		GameLowerHudTankClick(GameLowerHUD mHUD){
			this.hud=mHUD;
		}
	

	@SuppressWarnings("unchecked")
	@Override
	public void onClick(View view) {
	

		// Both guards must pass: the HUD transition queue must be idle and the screen stack must
		// be empty, so the picker never opens on top of another screen.
		if (!hud.transitionQueue.isBusy() && !hud.transitionQueue.isPending()) {

			Stack<ScreenEntry> stack = hud.injector.getActivityInjector().getScreens().getStack().getValue();
			if (stack.empty()) {
				
				// The filter enables only aquariums whose current size is compact.
				CacheFilter filter = new GameLowerHudTankFilter(this);
				
				ScreenRequest request = new ScreenRequest(TankMode.ownSelect,filter);
				hud.injector.getActivityInjector().getScreens().open(ScreenType.selectTank, request,new GameLowerHudTankCallback(this),null, ScreenType.selectTank);
			}

		}
		
	}

	
	
}
