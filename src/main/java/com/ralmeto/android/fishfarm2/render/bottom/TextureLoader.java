/*
 * Renders a gravel type's texture through the activity's thumbnail renderer and gives the result
 * to a BitmapCallback, which stores it in save data. Without an activity injector it does nothing.
 */
package com.ralmeto.android.fishfarm2.render.bottom;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.gravel.GravelType;
import com.ralmeto.android.fishfarm2.thumbnail.ThumbnailRenderer;

public class TextureLoader {

	public static void load(final InjectorBase injector, final GravelType type) {

		if (injector.hasActivityInjector()) {
			ThumbnailRenderer thumbnailRenderer = injector.getActivityInjector().getGraphics().getThumbnailRenderer();
			// begin is called before render on each load.
			thumbnailRenderer.begin();
			thumbnailRenderer.render(injector.getNavigator().getTextureManager().getTexture(type.getTexture()), new BitmapCallback(type, injector));
		}
	}
}
