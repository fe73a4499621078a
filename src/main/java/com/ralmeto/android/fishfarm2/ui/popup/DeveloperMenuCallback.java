/*
 * Popup callback used when the developer menu is opened from the main menu. It keeps the listener
 * that opened it, and its onResult ignores the returned state.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import com.ralmeto.android.fishfarm2.ui.popupbase.PopupCallback;
import com.ralmeto.android.fishfarm2.ui.popupbase.PopupState;

class DeveloperMenuCallback extends PopupCallback {
	
	final OpenDeveloperMenuListener listener;
	DeveloperMenuCallback(OpenDeveloperMenuListener listener){
		this.listener = listener;
	}
	
	@Override
	public void onResult(PopupState state) {
	}


}
