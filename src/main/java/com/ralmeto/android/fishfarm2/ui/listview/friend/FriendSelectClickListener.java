/*
 * Click handler for a row's watch button. It selects the row's friend through the friend manager,
 * then shows the tank selection screen in friends-select mode for that friend. A
 * FriendSelectCallback handles the result, and the friends and selectTank screen types are passed
 * along.
 */
package com.ralmeto.android.fishfarm2.ui.listview.friend;

import android.view.View;

import com.ralmeto.android.fishfarm2.ui.screens.ScreenRequest;
import com.ralmeto.android.fishfarm2.ui.screens.ScreenType;
import com.ralmeto.android.fishfarm2.ui.screens.TankMode;

class FriendSelectClickListener implements View.OnClickListener {

	final FriendItemView view;

	FriendSelectClickListener(FriendItemView view) {
		this.view = view;
	}

	@Override
	public void onClick(View view) {
		this.view.friend.selectFriend(this.view.injector);
		this.view.injector.getActivityInjector().getScreenManager().show(ScreenType.selectTank, new ScreenRequest(TankMode.friendsSelect, this.view.friend),
				new FriendSelectCallback(this), ScreenType.friends, ScreenType.selectTank);
	}

}
