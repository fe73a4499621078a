/*
 * Abstract popup state for a wallpaper choice. Subclasses give the aquarium, which may be null,
 * and decide what apply does with an injector.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import com.ralmeto.android.fishfarm2.aquarium.Aquarium;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.ui.popupbase.PopupState;

public abstract class WallpaperOption extends PopupState {
	
	public abstract Aquarium getWallpaper();
	
	public abstract void apply(InjectorBase injector);

}
