/*
 * Click handler for the live-wallpaper row: it records the tap with the event tracker, then runs a
 * RefreshHelper built from the popup's injector.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import android.view.View;

import com.ralmeto.android.fishfarm2.settings.SettingItem;
import com.ralmeto.android.fishfarm2.ui.refresh.RefreshHelper;

class LiveWallpaperClickListener implements View.OnClickListener {

	final SettingsPopup popup;

	LiveWallpaperClickListener(SettingsPopup settingsPopup) {
		this.popup = settingsPopup;
	}

	@Override
	public void onClick(View v) {
		popup.injector.getActivityInjector().getEventTracker().track(SettingItem.buttonLiveWallpaper);
		new RefreshHelper(popup.injector).refresh();
	}
}
