/*
 * Callback used when the friends popup is opened from the gifts popup's send bar. It stores the
 * click listener that opened it and does nothing with the result state.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import com.ralmeto.android.fishfarm2.ui.popupbase.PopupCallback;
import com.ralmeto.android.fishfarm2.ui.popupbase.PopupState;

class FriendsCloseCallback extends PopupCallback {
	
	final OpenFriendsListener clickListener;
	FriendsCloseCallback(OpenFriendsListener clickListener){
		this.clickListener = clickListener;
	}
	
	@Override
	public void onResult(PopupState state) {
	}


}
