/*
 * Opens the collections screen on click: the save data navigates there from the main menu, given
 * the shared empty item and a callback that ignores the result.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import android.view.View;
import com.ralmeto.android.fishfarm2.ui.screens.EmptyItem;
import com.ralmeto.android.fishfarm2.ui.screens.ScreenType;

class CollectionsButtonListener implements View.OnClickListener {
	final MainMenuPopup owner;

	CollectionsButtonListener(MainMenuPopup owner) {
		this.owner = owner;
	}

    @Override
    public void onClick(final View view) {
        this.owner.injector.getActivityInjector().getSaveData().navigate(ScreenType.collections, EmptyItem.getInstance(), new CollectionsNavCallback(this), ScreenType.mainmenu, ScreenType.collections);
    }

}
