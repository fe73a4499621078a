/*
 * Opens the shop screen on click, navigating from the main menu with a fresh ProgressState for
 * each click and a callback that ignores the result.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import android.view.View;
import com.ralmeto.android.fishfarm2.ui.screens.ProgressState;
import com.ralmeto.android.fishfarm2.ui.screens.ScreenType;

class ShopButtonListener implements View.OnClickListener {
	final MainMenuPopup owner;

	ShopButtonListener(MainMenuPopup owner) {
		this.owner = owner;
	}

    @Override
    public void onClick(final View view) {
        this.owner.injector.getActivityInjector().getSaveData().navigate(ScreenType.shop, new ProgressState(), new ShopNavCallback(this), ScreenType.mainmenu, ScreenType.shop);
    }
}
