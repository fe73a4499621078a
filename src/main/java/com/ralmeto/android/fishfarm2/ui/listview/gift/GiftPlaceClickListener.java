/*
 * Handles taps on a gift row's first button by showing a confirmation that carries a
 * GiftPlaceTask, which removes the row's gift, together with ScreenType.gifts.
 */
package com.ralmeto.android.fishfarm2.ui.listview.gift;

import android.view.View;

import com.ralmeto.android.fishfarm2.ui.screens.ScreenType;

class GiftPlaceClickListener implements View.OnClickListener {
    final GiftItemView view;

    GiftPlaceClickListener(GiftItemView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.injector.getActivityInjector().getDialogs()
                .showConfirmation(new GiftPlaceTask(this, view.injector), null, null, ScreenType.gifts);
    }
}
