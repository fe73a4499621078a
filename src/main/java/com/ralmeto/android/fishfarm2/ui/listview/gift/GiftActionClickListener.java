/*
 * Handles taps on a gift row's second button by branching on the gift's state. An unclaimed gift
 * gets a prompt that runs GiftRemoveTask. A claimed gift gets either the cannot-place dialog or
 * the tank selection screen.
 */
package com.ralmeto.android.fishfarm2.ui.listview.gift;

import android.view.View;

import com.ralmeto.android.fishfarm2.ui.screens.ScreenRequest;
import com.ralmeto.android.fishfarm2.ui.screens.ScreenType;
import com.ralmeto.android.fishfarm2.ui.screens.TankMode;

class GiftActionClickListener implements View.OnClickListener {
    final GiftItemView view;

    GiftActionClickListener(GiftItemView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (!view.gift.isClaimed()) {
            view.injector.getActivityInjector().getDialogs().showPrompt(new GiftRemoveTask(this, view.injector));
        } else {
            if (!view.injector.getActivityInjector().getGame().getPlayer().getGifts().canPlaceGifts()) {
                view.injector.getActivityInjector().getDialogs().showCannotPlaceDialog();
            } else {
                GiftPlacementFilter filter = new GiftPlacementFilter(this);
                // The filter and the callback both keep this listener and reach the row's current
                // gift through its view. The gifts and selectTank screen types are passed after
                // the callback.
                view.injector.getActivityInjector().getScreenManager().showScreen(ScreenType.selectTank,
                        new ScreenRequest(TankMode.ownPlaceGift, filter),
                        new GiftSelectCallback(this),
                        ScreenType.gifts, ScreenType.selectTank);
            }
        }
    }
}
