/*
 * Wallpaper option holding one chosen aquarium. apply passes it to p().a only when it is not null,
 * so an option built with null does nothing.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import com.ralmeto.android.fishfarm2.aquarium.Aquarium;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;

public class SelectedWallpaperOption extends WallpaperOption {

	private Aquarium wallpaper;

	public SelectedWallpaperOption(final Aquarium wallpaper) {
		this.wallpaper = wallpaper;
	}

	@Override
	public Aquarium getWallpaper() {
		return wallpaper;
	}

	@Override
	public void apply(InjectorBase injector) {
		if (wallpaper != null) {
			injector.g().f().h().p().a(wallpaper);
		}
	}

}
