/*
 * Receives the result of the settings navigation and takes no action on it when done.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import com.ralmeto.android.fishfarm2.ui.popupbase.PopupCallback;
import com.ralmeto.android.fishfarm2.ui.popupbase.PopupState;

class SettingsNavCallback extends PopupCallback {
	final SettingsButtonListener owner;

	SettingsNavCallback(SettingsButtonListener owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(PopupState state) {
	}
}
