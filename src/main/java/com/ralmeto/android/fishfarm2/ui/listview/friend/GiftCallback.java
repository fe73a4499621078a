/*
 * Popup callback for the gift screen. If the result is GiftableContent with a selected gift, it
 * sends that gift to the row's current friend through the game state's gift action; any other
 * result, or no selection, sends nothing.
 */
package com.ralmeto.android.fishfarm2.ui.listview.friend;

import com.ralmeto.android.fishfarm2.ui.popupbase.PopupCallback;
import com.ralmeto.android.fishfarm2.ui.popupbase.PopupState;
import com.ralmeto.android.fishfarm2.ui.popup.GiftableContent;

class GiftCallback extends PopupCallback {
	final GiftClickListener clickListener;

	GiftCallback(GiftClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onResult(PopupState popupState) {
		if (popupState instanceof GiftableContent) {
			GiftableContent content = ((GiftableContent) popupState);
			if (content.getSelectedGift() != null) {
				clickListener.view.friend.sendGift(clickListener.view.injector, content.getSelectedGift());
			}
		}
	}
}
