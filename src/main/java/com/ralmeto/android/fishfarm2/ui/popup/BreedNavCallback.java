/*
 * Receives the result of the breed navigation and takes no action on it when that screen returns.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import com.ralmeto.android.fishfarm2.ui.popupbase.PopupCallback;
import com.ralmeto.android.fishfarm2.ui.popupbase.PopupState;

class BreedNavCallback extends PopupCallback {
	final BreedButtonListener owner;

	BreedNavCallback(BreedButtonListener owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(PopupState state) {
	}
}
