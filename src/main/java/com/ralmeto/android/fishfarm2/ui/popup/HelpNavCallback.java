/*
 * Receives the result of the help navigation and takes no action on it.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import com.ralmeto.android.fishfarm2.ui.popupbase.PopupCallback;
import com.ralmeto.android.fishfarm2.ui.popupbase.PopupState;

class HelpNavCallback extends PopupCallback {
	final HelpButtonListener owner;

	HelpNavCallback(HelpButtonListener owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(PopupState state) {
	}
}
