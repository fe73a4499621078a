/*
 * Result callback for the tank selection screen: a WallpaperOption result is applied through the
 * popup's injector and the tank row is refreshed, while any other result is ignored.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import com.ralmeto.android.fishfarm2.ui.popupbase.PopupCallback;
import com.ralmeto.android.fishfarm2.ui.popupbase.PopupState;

class TankCallback extends PopupCallback {

	final TankClickListener clickListener;

	TankCallback(TankClickListener tankClickListener) {
		this.clickListener = tankClickListener;
	}

	@Override
	public void onResult(PopupState result) {
		if (result instanceof WallpaperOption) {
			((WallpaperOption) result).apply(clickListener.popup.injector);
			clickListener.popup.tankWallpaper.forceRefresh();
		}
	}
}
