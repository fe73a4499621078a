/*
 * Send action of the gifts popup. Through the popup manager, it opens the friends popup with the
 * shared empty parameter and a FriendsCloseCallback, passing the gifts and friends screen types.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import android.view.View;

import com.ralmeto.android.fishfarm2.ui.screens.EmptyItem;
import com.ralmeto.android.fishfarm2.ui.screens.ScreenType;

class OpenFriendsListener implements View.OnClickListener {


	final GiftsPopup popup;
	
	OpenFriendsListener(GiftsPopup popup){
		this.popup = popup;
	}
	
	@Override
	public void onClick(View v) {
		popup.injector.getActivityInjector().getPopupManager().openPopup(ScreenType.friends, EmptyItem.getInstance(), new FriendsCloseCallback(this), ScreenType.gifts, ScreenType.friends);
	}
}
