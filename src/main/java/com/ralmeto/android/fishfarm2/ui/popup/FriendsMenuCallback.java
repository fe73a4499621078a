/*
 * Callback used when the friends popup is opened from the main menu. It keeps the opening
 * listener, and onResult ignores the returned state.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import com.ralmeto.android.fishfarm2.ui.popupbase.PopupCallback;
import com.ralmeto.android.fishfarm2.ui.popupbase.PopupState;

class FriendsMenuCallback extends PopupCallback {
	
	final OpenFriendsMenuListener listener;
	FriendsMenuCallback(OpenFriendsMenuListener listener){
		this.listener = listener;
	}
	
	@Override
	public void onResult(PopupState state) {
	}


}
