/*
 * Popup callback that AchievementOpener hands to the achievements screen; it keeps its opener in
 * owner and ignores the result.
 */
package com.ralmeto.android.fishfarm2.achievement;

import com.ralmeto.android.fishfarm2.ui.popupbase.PopupCallback;
import com.ralmeto.android.fishfarm2.ui.popupbase.PopupState;

class AchievementListener extends PopupCallback {
	final AchievementOpener owner;
	
	AchievementListener(AchievementOpener owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(PopupState resultState) {
	}

}
