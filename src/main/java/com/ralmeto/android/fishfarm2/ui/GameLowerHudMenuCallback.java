/*
 * Popup callback passed when the lower HUD opens the main menu; onResult takes no action for any
 * result.
 */
package com.ralmeto.android.fishfarm2.ui;

import com.ralmeto.android.fishfarm2.ui.popupbase.PopupCallback;
import com.ralmeto.android.fishfarm2.ui.popupbase.PopupState;

class GameLowerHudMenuCallback extends PopupCallback {
	
	final GameLowerHudMenuClick click;
	
	GameLowerHudMenuCallback(GameLowerHudMenuClick mClick){
		this.click=mClick;
	}

	@Override
	public void onResult(PopupState reason) {
		
	}
}
