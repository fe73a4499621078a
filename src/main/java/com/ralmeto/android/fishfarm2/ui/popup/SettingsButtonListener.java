/*
 * Opens the settings screen on click: the save data navigates there from the main menu, given the
 * shared empty item and a callback that ignores the result.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import android.view.View;
import com.ralmeto.android.fishfarm2.ui.screens.EmptyItem;
import com.ralmeto.android.fishfarm2.ui.screens.ScreenType;

class SettingsButtonListener implements View.OnClickListener {
	final MainMenuPopup owner;

	SettingsButtonListener(MainMenuPopup owner) {
		this.owner = owner;
	}

    @Override
    public void onClick(final View view) {
        this.owner.injector.getActivityInjector().getSaveData().navigate(ScreenType.settings, EmptyItem.getInstance(), new SettingsNavCallback(this), ScreenType.mainmenu, ScreenType.settings);
    }
}
