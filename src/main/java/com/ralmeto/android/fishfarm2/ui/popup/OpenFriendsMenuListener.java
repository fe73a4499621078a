/*
 * Main menu action that opens the friends popup through the popup manager reached from the menu's
 * injector. It passes the shared empty parameter, a FriendsMenuCallback, and the main menu and
 * friends screen types.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import android.view.View;

import com.ralmeto.android.fishfarm2.ui.screens.EmptyItem;
import com.ralmeto.android.fishfarm2.ui.screens.ScreenType;

class OpenFriendsMenuListener implements View.OnClickListener {

	final MainMenuPopup menu;
	
	OpenFriendsMenuListener(MainMenuPopup menu){
		this.menu = menu;
	}
	
	@Override
	public void onClick(View v) {
		menu.injector.getActivityInjector().getPopupManager().openPopup(ScreenType.friends, EmptyItem.getInstance(), new FriendsMenuCallback(this), ScreenType.mainmenu, ScreenType.friends);
	}

}
