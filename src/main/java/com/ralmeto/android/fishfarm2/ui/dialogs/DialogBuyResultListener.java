/*
 * Popup callback handed to the money store that DialogBuyCallback opens; onResult ignores the
 * closed popup state, so the store's outcome triggers nothing here.
 */
package com.ralmeto.android.fishfarm2.ui.dialogs;

import com.ralmeto.android.fishfarm2.ui.popupbase.PopupCallback;
import com.ralmeto.android.fishfarm2.ui.popupbase.PopupState;

class DialogBuyResultListener extends PopupCallback {

	final DialogBuyCallback owner;

	DialogBuyResultListener(DialogBuyCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(PopupState closedPopup) {
		
	}

}
