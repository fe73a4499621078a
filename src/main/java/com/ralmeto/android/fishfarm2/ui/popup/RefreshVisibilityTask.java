/*
 * Task scheduled on each tick by SettingsPopupListener; when run, it re-checks whether the popup
 * should show or hide its live-wallpaper row.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class RefreshVisibilityTask extends Task {
	
	final SettingsPopupListener listener;

	RefreshVisibilityTask(SettingsPopupListener settingsPopupListener, InjectorBase injectorBase) {
		super(injectorBase);
		this.listener = settingsPopupListener;
	}

	@Override
	protected void execute() {
		listener.popup.updateWallpaperVisibility();
	}
}
