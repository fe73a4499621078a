/*
 * A live wallpaper service whose only addition is createInjector, which supplies a
 * GooglePlayGameFactory bound to this service as the injector for the base class.
 */
package com.ralmeto.android.fishfarm2.googleplay.wallpaper;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.googleplay.host.GooglePlayGameFactory;
import com.ralmeto.android.fishfarm2.wallpaper.WallpaperServiceBase;

public class WallpaperServiceGooglePlayReal extends WallpaperServiceBase {

	public WallpaperServiceGooglePlayReal() {
		super();
	}

	@Override
	protected InjectorBase createInjector() {
		return new GooglePlayGameFactory(this);
	}

}
