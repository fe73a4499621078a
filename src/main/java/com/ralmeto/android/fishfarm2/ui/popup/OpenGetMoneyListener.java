/*
 * Main menu action that opens the get-money screen through the popup manager. It builds a new
 * StoreOffer from false on every click and passes an EmptyNavCallback plus the main menu and
 * get-money screen types.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import android.view.View;

import com.ralmeto.android.fishfarm2.ui.screens.ScreenType;
import com.ralmeto.android.fishfarm2.ui.screens.StoreOffer;

class OpenGetMoneyListener implements View.OnClickListener {

	
	final MainMenuPopup menu;
	
	OpenGetMoneyListener(MainMenuPopup menu){
		this.menu = menu;
	}
	
	@Override
	public void onClick(View v) {
		StoreOffer param = new StoreOffer(false);
		menu.injector.getActivityInjector().getPopupManager().openPopup(ScreenType.getMoney, param, new EmptyNavCallback(this), ScreenType.mainmenu, ScreenType.getMoney);
	}

}
