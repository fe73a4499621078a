/*
 * Click handler for a row's gift button. Friends that are not freshly known get the
 * gift-unavailable dialog, while freshly known ones open the giftable screen with a ConfirmDialog
 * request and a GiftCallback that sends the chosen gift.
 */
package com.ralmeto.android.fishfarm2.ui.listview.friend;

import android.view.View;

import com.ralmeto.android.fishfarm2.ui.screens.ConfirmDialog;
import com.ralmeto.android.fishfarm2.ui.screens.ScreenType;

class GiftClickListener implements View.OnClickListener {
	final FriendItemView view;

	GiftClickListener(FriendItemView view) {
		this.view = view;
	}

	@Override
	public void onClick(View view) {
		if (!this.view.friend.isFreshlyKnown()) {
			this.view.injector.getActivityInjector().getDialogManager().showGiftUnavailable();
		} else {
			this.view.injector.getActivityInjector().getScreenManager().show(ScreenType.giftable, new ConfirmDialog(), new GiftCallback(this), ScreenType.friends, ScreenType.giftable);
		}
	}

}
