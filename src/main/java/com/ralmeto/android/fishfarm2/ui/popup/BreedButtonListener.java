/*
 * Opens the breed screen on click, navigating from the main menu with a new creature selection
 * built from null and a callback that ignores the result.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import android.view.View;
import com.ralmeto.android.fishfarm2.ui.screens.CreatureSelection;
import com.ralmeto.android.fishfarm2.ui.screens.ScreenType;

class BreedButtonListener implements View.OnClickListener {
	final MainMenuPopup owner;

	BreedButtonListener(MainMenuPopup owner) {
		this.owner = owner;
	}

    @Override
	public void onClick(final View view) {
        this.owner.injector.getActivityInjector().getSaveData().navigate(ScreenType.breed, new CreatureSelection(null), new BreedNavCallback(this), ScreenType.mainmenu, ScreenType.breed);
	}
}
