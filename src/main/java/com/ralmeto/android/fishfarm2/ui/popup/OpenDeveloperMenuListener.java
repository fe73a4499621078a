/*
 * Click handler for the developer button. Through the popup manager reached via the menu's
 * injector, it opens the developer menu popup with the shared empty parameter and a
 * DeveloperMenuCallback, passing the main menu and developer menu screen types.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import android.view.View;

import com.ralmeto.android.fishfarm2.ui.screens.EmptyItem;
import com.ralmeto.android.fishfarm2.ui.screens.ScreenType;

class OpenDeveloperMenuListener implements View.OnClickListener {

	final MainMenuPopup listener;

	OpenDeveloperMenuListener(MainMenuPopup listener) {
		this.listener = listener;
	}

	
	@Override
	public void onClick(View v) {
		listener.injector.getActivityInjector().getPopupManager().openPopup(ScreenType.developerMenu, EmptyItem.getInstance(), new DeveloperMenuCallback(this), ScreenType.mainmenu, ScreenType.developerMenu);
	}


}
