/*
 * Friends-popup publish button handler that opens the select-tank screen in own-publishing mode,
 * with its filter carried in the ScreenRequest.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import android.view.View;

import com.ralmeto.android.fishfarm2.ui.screens.CacheFilter;
import com.ralmeto.android.fishfarm2.ui.screens.ScreenRequest;
import com.ralmeto.android.fishfarm2.ui.screens.ScreenType;
import com.ralmeto.android.fishfarm2.ui.screens.TankMode;

class PublishClickListener implements View.OnClickListener {
    final FriendsPopup popup;
    /**
     * Set once at construction; FriendsPopup builds one FriendsTankFilter per bottom view and
     * passes it in here.
     */
    private final CacheFilter filter;

    PublishClickListener(FriendsPopup popup, CacheFilter filter) {
        this.popup = popup;
        this.filter = filter;
    }

    @Override
    public void onClick(View v) {
        // A new SelectTankCallback is made on each click to receive the selection result.
        popup.injector.getActivityInjector().getScreenManager().openScreen(ScreenType.selectTank, new ScreenRequest( TankMode.ownPublishing, filter), new SelectTankCallback(this), ScreenType.friends, ScreenType.selectTank);
    }
}
