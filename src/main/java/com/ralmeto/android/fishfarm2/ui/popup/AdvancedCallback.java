/*
 * Callback for the advanced-settings popup; it keeps the click listener that opened the popup and
 * ignores whatever result comes back.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import com.ralmeto.android.fishfarm2.ui.popupbase.PopupCallback;
import com.ralmeto.android.fishfarm2.ui.popupbase.PopupState;

class AdvancedCallback extends PopupCallback {

	final AdvancedClickListener clickListener;

	AdvancedCallback(AdvancedClickListener advancedClickListener) {
		this.clickListener = advancedClickListener;
	}

	@Override
	public void onResult(PopupState result) {
		// nothing to do
	}
}
