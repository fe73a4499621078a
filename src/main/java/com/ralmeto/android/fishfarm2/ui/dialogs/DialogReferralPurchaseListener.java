/*
 * Popup callback handed to the referral store opened by DialogReferralBuyCallback; onResult
 * ignores the closed popup state, so nothing follows the store's close.
 */
package com.ralmeto.android.fishfarm2.ui.dialogs;

import com.ralmeto.android.fishfarm2.ui.popupbase.PopupCallback;
import com.ralmeto.android.fishfarm2.ui.popupbase.PopupState;

class DialogReferralPurchaseListener extends PopupCallback {

	final DialogReferralBuyCallback owner;

	DialogReferralPurchaseListener(DialogReferralBuyCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(PopupState closedPopup) {

	}

}
