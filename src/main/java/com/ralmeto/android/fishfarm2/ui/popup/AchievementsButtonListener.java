/*
 * Opens the achievements screen on click: the save data is asked to navigate there from the main
 * menu with the shared empty item and a callback that ignores the result.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import android.view.View;
import com.ralmeto.android.fishfarm2.ui.screens.EmptyItem;
import com.ralmeto.android.fishfarm2.ui.screens.ScreenType;

class AchievementsButtonListener implements View.OnClickListener {
	final MainMenuPopup owner;

	AchievementsButtonListener(MainMenuPopup owner) {
		this.owner = owner;
	}

    @Override
	public void onClick(final View view) {
        this.owner.injector.getActivityInjector().getSaveData().navigate(ScreenType.achievements, EmptyItem.getInstance(), new AchievementsNavCallback(this), ScreenType.mainmenu, ScreenType.achievements);
	}
}
