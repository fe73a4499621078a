/*
 * Wallpaper option with a null wallpaper whose apply does nothing. TankSelectPopup creates one as
 * its popup state.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import com.ralmeto.android.fishfarm2.aquarium.Aquarium;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;

public class NoWallpaperOption extends WallpaperOption {

	@Override
	public Aquarium getWallpaper() {
		return null;
	}

	@Override
	public void apply(InjectorBase injector) {
	}

}
