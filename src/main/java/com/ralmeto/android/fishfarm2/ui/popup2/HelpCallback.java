/*
 * Callback for the help screen opened from the creature popup; it ignores any result, so closing
 * help leaves the popup unchanged.
 */
package com.ralmeto.android.fishfarm2.ui.popup2;

import com.ralmeto.android.fishfarm2.ui.popupbase.PopupCallback;
import com.ralmeto.android.fishfarm2.ui.popupbase.PopupState;

class HelpCallback extends PopupCallback {

	final HelpClickListener clickHandler;

	HelpCallback(HelpClickListener clickHandler) {
	 this.clickHandler = clickHandler;
	}

	@Override
	public void onResult(PopupState state) {
	}
}
