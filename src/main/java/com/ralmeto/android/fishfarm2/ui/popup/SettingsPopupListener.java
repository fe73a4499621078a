/*
 * Tick listener for the settings popup: on each tick it schedules a RefreshVisibilityTask on the
 * main thread, where view visibility is changed.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import com.ralmeto.android.fishfarm2.listener.TickListener;

class SettingsPopupListener implements TickListener {
	
	final SettingsPopup popup;

	SettingsPopupListener(SettingsPopup settingsPopup) {
		this.popup = settingsPopup;
	}

	@Override
	public void onTick() {
		popup.injector.getActivityInjector().getTaskScheduler().runOnMainThread(true, new RefreshVisibilityTask(this, popup.injector));
	}
}
