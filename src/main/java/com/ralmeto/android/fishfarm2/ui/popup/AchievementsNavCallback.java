/*
 * Receives the result of the achievements navigation and takes no action on it, so leaving that
 * screen triggers nothing here.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import com.ralmeto.android.fishfarm2.ui.popupbase.PopupCallback;
import com.ralmeto.android.fishfarm2.ui.popupbase.PopupState;

class AchievementsNavCallback extends PopupCallback {
	final AchievementsButtonListener owner;

	AchievementsNavCallback(AchievementsButtonListener owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(PopupState state) {
	}
}
