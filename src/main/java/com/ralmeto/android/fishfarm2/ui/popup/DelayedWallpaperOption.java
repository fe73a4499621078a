/*
 * Wallpaper option with no wallpaper whose apply defers its work to a DelayedApplyTask, scheduled
 * with a delay of 300.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import com.ralmeto.android.fishfarm2.aquarium.Aquarium;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;

public class DelayedWallpaperOption extends WallpaperOption {

	@Override
	public void apply(final InjectorBase injector) {
		// The same injector is used as both the task's running injector and its target.
		injector.g().B().schedule(new DelayedApplyTask(this, injector, injector), 300L);
	}

	@Override
	public Aquarium getWallpaper() {
		return null;
	}
	
}
