/*
 * Opens the add-ons screen on click, through the save data's navigate call from the main menu with
 * the shared empty item and a callback that refreshes a context when a result arrives. It then
 * asks the window for low-profile system bars.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;
import com.ralmeto.android.fishfarm2.ui.screens.EmptyItem;
import com.ralmeto.android.fishfarm2.ui.screens.ScreenType;

class AddonsButtonListener implements View.OnClickListener {
	final MainMenuPopup owner;

	AddonsButtonListener(MainMenuPopup owner) {
		this.owner = owner;
	}

	@SuppressLint({ "InlinedApi", "NewApi" })
	@Override
	public void onClick(final View view) {
        this.owner.injector.getActivityInjector().getSaveData().navigate(ScreenType.addons, EmptyItem.getInstance(), new AddonsNavCallback(this), ScreenType.mainmenu, ScreenType.addons);

		// setSystemUiVisibility needs API level 14
		if (Build.VERSION.SDK_INT >= 14) {
            // Applied only after navigate returns, on the decor view of the main screen's root
            // container.
            this.owner.injector.getMainScreenHolder().getRootView().getContainer().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
		}
	}
}
