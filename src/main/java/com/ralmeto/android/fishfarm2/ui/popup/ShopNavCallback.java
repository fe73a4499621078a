/*
 * Receives the result of the shop navigation and takes no action on it.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import com.ralmeto.android.fishfarm2.ui.popupbase.PopupCallback;
import com.ralmeto.android.fishfarm2.ui.popupbase.PopupState;

class ShopNavCallback extends PopupCallback {
	final ShopButtonListener owner;

	ShopNavCallback(ShopButtonListener owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(PopupState state) {
	}
}
