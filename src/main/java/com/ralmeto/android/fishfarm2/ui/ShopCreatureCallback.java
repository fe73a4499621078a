/*
 * Popup callback for the shop opened on the creature category; it keeps its click listener.
 */
package com.ralmeto.android.fishfarm2.ui;

import com.ralmeto.android.fishfarm2.ui.popupbase.PopupCallback;
import com.ralmeto.android.fishfarm2.ui.popupbase.PopupState;

class ShopCreatureCallback extends PopupCallback {

	final ShopCreatureClickListener clickListener;  

	ShopCreatureCallback(ShopCreatureClickListener clickListener) {
		super();
		this.clickListener = clickListener;
	}
	
	/**
	 * Empty: a result from the shop popup triggers nothing.
	 */
	@Override
	public void onResult(PopupState args) {
	}
}
