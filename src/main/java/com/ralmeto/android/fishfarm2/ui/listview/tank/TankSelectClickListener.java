package com.ralmeto.android.fishfarm2.ui.listview.tank;

import android.view.View;

import com.ralmeto.android.fishfarm2.friends.FriendTankLoader;
import com.ralmeto.android.fishfarm2.ui.popup.DelayedWallpaperOption;
import com.ralmeto.android.fishfarm2.ui.screens.ScreenRequest;

/**
 * Opens a friend's tank. The request is switched to the friend list before the tank loads.
 */
class TankSelectClickListener implements View.OnClickListener {
    
    final ListViewTanks listView;
    
    private final FriendTankLoader tankItem;
    
    TankSelectClickListener(ListViewTanks listView, FriendTankLoader tankItem) {
        this.listView = listView;
        this.tankItem = tankItem;
    }

    @Override
    public void onClick(View v) {
        ((ScreenRequest)listView.parameters).setFriendList(listView.injector);
        listView.injector.getActivityInjector().getNavigator().getTankScreen().getController().loadFriendTank(tankItem);
        // The popups are hidden while the friend's tank shows. The wallpaper option is handed to
        // the popup last, for when it closes.
        listView.injector.getActivityInjector().getSaveData().hideTemporarily();
        listView.popup.setClosedParameters(new DelayedWallpaperOption());
    }
}
