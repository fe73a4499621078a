/*
 * Popup callback for the money purchase screen that BuyMoneyClickListener opens; it keeps a
 * reference to that listener.
 */
package com.ralmeto.android.fishfarm2.ui;

import com.ralmeto.android.fishfarm2.ui.popupbase.PopupCallback;
import com.ralmeto.android.fishfarm2.ui.popupbase.PopupState;

class BuyMoneyCallback extends PopupCallback {

	final BuyMoneyClickListener clickListener;  

	BuyMoneyCallback(BuyMoneyClickListener clickListener) {
		super();
		this.clickListener = clickListener;
	}
	
	/**
	 * Empty: a result from the money popup triggers nothing here.
	 */
	@Override
	public void onResult(PopupState args) {
	}
}
