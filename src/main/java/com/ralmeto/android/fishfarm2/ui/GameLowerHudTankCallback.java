/*
 * Receives the result of the tank-selection popup that the lower HUD's tank click opens.
 */
package com.ralmeto.android.fishfarm2.ui;

import com.ralmeto.android.fishfarm2.ui.popupbase.PopupCallback;
import com.ralmeto.android.fishfarm2.ui.popupbase.PopupState;
import com.ralmeto.android.fishfarm2.ui.popup.WallpaperOption;

class GameLowerHudTankCallback extends PopupCallback {

	final GameLowerHudTankClick click;

	GameLowerHudTankCallback(GameLowerHudTankClick mGameLowerHudTankClick) {
		this.click = mGameLowerHudTankClick;
	}
	
	@Override
	public void onResult(PopupState reason) {

		// Only a WallpaperOption result is applied, using the HUD injector reached through the
		// click; any other result, including null, is ignored.
		if (reason instanceof WallpaperOption) {
			((WallpaperOption) reason).apply(click.hud.injector);
		}

	}

}
