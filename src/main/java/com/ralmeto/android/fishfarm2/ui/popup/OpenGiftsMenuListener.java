/*
 * Main menu action that opens the gifts popup through the popup manager. Each click passes a new
 * NoticeDialog as the parameter, a GiftsMenuCallback, and the main menu and gifts screen types.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import android.view.View;

import com.ralmeto.android.fishfarm2.ui.screens.NoticeDialog;
import com.ralmeto.android.fishfarm2.ui.screens.ScreenType;

class OpenGiftsMenuListener implements View.OnClickListener {

	
	final MainMenuPopup menu;
	
	OpenGiftsMenuListener(MainMenuPopup menu){
		this.menu = menu;
	}
	
	@Override
	public void onClick(View v) {
		menu.injector.getActivityInjector().getPopupManager().openPopup(ScreenType.gifts, new NoticeDialog(), new GiftsMenuCallback(this), ScreenType.mainmenu, ScreenType.gifts);
	}

}
