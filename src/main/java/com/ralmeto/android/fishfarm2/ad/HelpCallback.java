/*
 * Popup callback for the help screen; it keeps its owner and does nothing with the result.
 */
package com.ralmeto.android.fishfarm2.ad;

import com.ralmeto.android.fishfarm2.ui.popupbase.PopupCallback;
import com.ralmeto.android.fishfarm2.ui.popupbase.PopupState;

class HelpCallback extends PopupCallback {

	 final AdRewardTracker owner;
	HelpCallback(AdRewardTracker owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(PopupState resultCode) {
		
	}

}
