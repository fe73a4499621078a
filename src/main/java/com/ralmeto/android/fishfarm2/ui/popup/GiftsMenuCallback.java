/*
 * Callback used when the gifts popup is opened from the main menu. It keeps the opening listener
 * and ignores the result state.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import com.ralmeto.android.fishfarm2.ui.popupbase.PopupCallback;
import com.ralmeto.android.fishfarm2.ui.popupbase.PopupState;

class GiftsMenuCallback extends PopupCallback {
	
	final OpenGiftsMenuListener listener;
	GiftsMenuCallback(OpenGiftsMenuListener listener){
		this.listener = listener;
	}
	
	@Override
	public void onResult(PopupState state) {
	}


}
