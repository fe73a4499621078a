/*
 * Click handler for the advanced-settings row: it records the tap with the event tracker, then
 * asks the popup manager to open the advanced-settings screen.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import android.view.View;

import com.ralmeto.android.fishfarm2.settings.SettingItem;
import com.ralmeto.android.fishfarm2.ui.screens.EmptyItem;
import com.ralmeto.android.fishfarm2.ui.screens.ScreenType;

class AdvancedClickListener implements View.OnClickListener {

	final SettingsPopup popup;

	AdvancedClickListener(SettingsPopup settingsPopup) {
		this.popup = settingsPopup;
	}

	@Override
	public void onClick(View v) {
		popup.injector.getActivityInjector().getEventTracker().track(SettingItem.buttonAdvanced);
		// The empty item gives the advanced screen no parameters, and its AdvancedCallback does
		// nothing with the result.
		popup.injector.getActivityInjector().getPopupManager().show(ScreenType.advancedSettings,
				EmptyItem.getInstance(),
				new AdvancedCallback(this),
				ScreenType.settings, ScreenType.advancedSettings);
	}
}
