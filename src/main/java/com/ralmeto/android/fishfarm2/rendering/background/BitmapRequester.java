package com.ralmeto.android.fishfarm2.rendering.background;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.thumbnail.ThumbnailRenderer;
import com.ralmeto.android.fishfarm2.background.Background;

/**
 * Requests thumbnail bitmaps for sprites. The result is stored by {@link BitmapLoadCallback}.
 */
public class BitmapRequester {

	/**
	 * Request a Thumbnail
	 * 
	 * @param context
	 * @param sprite
	 */
	public static void request(InjectorBase context, Background sprite) {
		// With no activity injector there is no thumbnail renderer, so the request is dropped and
		// nothing is marked.
		if (!context.hasActivityInjector()) {
			return;
		}

		ThumbnailRenderer thumbnailRenderer = context.getActivityInjector().getMainScreenHolder().getThumbnailRenderer();
		thumbnailRenderer.begin();

		BitmapLoadCallback callback = new BitmapLoadCallback(sprite, context);
		// The bitmap is not returned here; BitmapLoadCallback stores it once it is rendered.
		thumbnailRenderer.render(context.getNavigator().getAchievements().getTexture(sprite.getTexture()), callback);
	}
}
