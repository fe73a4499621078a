/*
 * Task handed to the settings panels that forces the popup to re-measure: it resets row heights to
 * wrap content, flags sizing for the next draw, then requests layout.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class LayoutRefreshTask extends Task {
	
	final SettingsPopup popup;

	LayoutRefreshTask(SettingsPopup settingsPopup, InjectorBase injectorBase) {
		super(injectorBase);
		this.popup = settingsPopup;
	}

	@Override
	protected void execute() {
		popup.resetViewSizes();
		popup.needsLayout = true;
		try {
			popup.root.requestLayout();
		} catch(Throwable ex) {
			// ignored
		}
	}
}
