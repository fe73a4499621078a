/*
 * Wallpaper option that finds its aquarium's position in a list from the injector and stores that
 * index under SettingItem.buttonWallpaperTank.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import com.ralmeto.android.fishfarm2.aquarium.Aquarium;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.settings.SettingItem;

import java.util.List;

public class TankWallpaperOption extends WallpaperOption {

	private Aquarium wallpaper;

	public TankWallpaperOption(final Aquarium wallpaper) {
		this.wallpaper = wallpaper;
	}

	@Override
	public void apply(InjectorBase injector) {
		final List<?> tankAquariums = (List<?>) injector.g().f().h().p().f().b();
		// indexOf compares with equals. For the list [A, B, C] and wallpaper C, index 2 is stored.
		// A wallpaper missing from the list gives -1, and nothing is stored.
		final int index = tankAquariums.indexOf(wallpaper);
		if (index >= 0) {
			injector.o().g().T().b(SettingItem.buttonWallpaperTank, index);
		}
	}

	@Override
	public Aquarium getWallpaper() {
		return wallpaper;
	}

}
