/*
 * Tank filter for the publish flow: a tank is selectable unless the publish status from its feed
 * mode is publishInProgress, which keeps tanks that are already being published from being chosen
 * again.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import com.ralmeto.android.fishfarm2.aquarium.Aquarium;
import com.ralmeto.android.fishfarm2.aquarium.PublishState;
import com.ralmeto.android.fishfarm2.ui.screens.CacheFilter;

class FriendsTankFilter extends CacheFilter {
    final FriendsPopup popup;

    FriendsTankFilter(FriendsPopup popup) {
        this.popup = popup;
    }

    @Override
    public boolean isSelectable(Aquarium aq) {
        return aq.getFeedMode().getValue().getPublishStatus()!= PublishState.PublishStatus.publishInProgress;
    }
}
