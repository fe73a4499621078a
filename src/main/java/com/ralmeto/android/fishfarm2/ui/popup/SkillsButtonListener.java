/*
 * Opens the skills screen on click, navigating from the main menu with the shared empty item and a
 * callback that ignores the result.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import android.view.View;
import com.ralmeto.android.fishfarm2.ui.screens.EmptyItem;
import com.ralmeto.android.fishfarm2.ui.screens.ScreenType;

class SkillsButtonListener implements View.OnClickListener {
	final MainMenuPopup owner;

	SkillsButtonListener(MainMenuPopup owner) {
		this.owner = owner;
	}

    @Override
	public void onClick(final View view) {
        this.owner.injector.getActivityInjector().getSaveData().navigate(ScreenType.skills, EmptyItem.getInstance(), new SkillsNavCallback(this), ScreenType.mainmenu, ScreenType.skills);
	}
}
