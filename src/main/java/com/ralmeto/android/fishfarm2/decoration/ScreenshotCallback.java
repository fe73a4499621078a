/*
 * Receives the finished bitmap from the thumbnail renderer and saves it in save data under the
 * decoration's icon key. It then sets that key's ready flag to false.
 */
package com.ralmeto.android.fishfarm2.decoration;

import android.graphics.Bitmap;

import com.ralmeto.android.fishfarm2.actions.ThumbnailKey;
import com.ralmeto.android.fishfarm2.decoration2.Decoration;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.thumbnail.ThumbnailCallback;

class ScreenshotCallback extends ThumbnailCallback {

	final DecorationLayer owner;
	private final InjectorBase context;
	private final Decoration level;

	ScreenshotCallback(DecorationLayer decorationLayerRenderer, Decoration level, InjectorBase context) {
		super();
		this.owner = decorationLayerRenderer;
		this.level = level;
		this.context = context;
	}

	@Override
	public void onThumbnail(Bitmap thumbnail) {
		// The key comes from the Decoration that draw passed in when it created this callback.
		ThumbnailKey thtKey = level.getIcon();
		context.getSaveData().storeThumbnail(thtKey, thumbnail, null);
		context.getSaveData().setThumbnailReady(thtKey, false);
	}

	@Override
	public boolean isReady() {
		return false;
	}
}
