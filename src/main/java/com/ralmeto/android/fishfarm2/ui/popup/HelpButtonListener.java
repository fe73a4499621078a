/*
 * Opens the global help screen on click, navigating from the main menu with the shared empty item
 * and a callback that ignores the result.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import android.view.View;
import com.ralmeto.android.fishfarm2.ui.screens.EmptyItem;
import com.ralmeto.android.fishfarm2.ui.screens.ScreenType;

class HelpButtonListener implements View.OnClickListener {
	final MainMenuPopup owner;

	HelpButtonListener(MainMenuPopup owner) {
		this.owner = owner;
	}

    @Override
	public void onClick(final View view) {
        this.owner.injector.getActivityInjector().getSaveData().navigate(ScreenType.helpGlobal, EmptyItem.getInstance(), new HelpNavCallback(this), ScreenType.mainmenu, ScreenType.helpGlobal);
	}
}
