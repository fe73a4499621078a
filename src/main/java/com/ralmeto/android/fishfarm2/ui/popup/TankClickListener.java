/*
 * Click handler for the tank-wallpaper row: it opens the tank selection screen in wallpaper-select
 * mode, with a TankCallback that applies the chosen option back on the settings popup.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import android.view.View;

import com.ralmeto.android.fishfarm2.ui.screens.ScreenRequest;
import com.ralmeto.android.fishfarm2.ui.screens.ScreenType;
import com.ralmeto.android.fishfarm2.ui.screens.TankMode;

class TankClickListener implements View.OnClickListener {

	final SettingsPopup popup;

	TankClickListener(SettingsPopup settingsPopup) {
		this.popup = settingsPopup;
	}

	@Override
	public void onClick(View v) {
		popup.injector.getActivityInjector().getPopupManager().show(ScreenType.selectTank,
				new ScreenRequest(TankMode.wallpaperSelect),
				new TankCallback(this),
				ScreenType.settings, ScreenType.selectTank);
	}
}
