/*
 * Popup callback for the tank selection screen opened from a friend row. It casts the result to
 * WallpaperOption and applies it, then asks the row's current friend description to invalidate its
 * cache entry if it was marked as gifted.
 */
package com.ralmeto.android.fishfarm2.ui.listview.friend;

import com.ralmeto.android.fishfarm2.ui.popupbase.PopupCallback;
import com.ralmeto.android.fishfarm2.ui.popupbase.PopupState;
import com.ralmeto.android.fishfarm2.ui.popup.WallpaperOption;

class FriendSelectCallback extends PopupCallback {
	final FriendSelectClickListener clickListener;

	FriendSelectCallback(FriendSelectClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onResult(PopupState popupState) {
		((WallpaperOption) popupState).apply(clickListener.view.injector);
		clickListener.view.friend.invalidateIfGifted(clickListener.view.injector);
	}
}
