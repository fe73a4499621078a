/*
 * Stores a rendered thumbnail bitmap for a background in the save data, under a texture key that
 * the background builds. A new BitmapLoadCallback is made for each request and holds the
 * background and context until the bitmap arrives.
 */
package com.ralmeto.android.fishfarm2.rendering.background;

import android.graphics.Bitmap;

import com.ralmeto.android.fishfarm2.actions.ThumbnailKey;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.thumbnail.ThumbnailCallback;
import com.ralmeto.android.fishfarm2.background.Background;

class BitmapLoadCallback extends ThumbnailCallback {
	private final Background sprite;
	private final InjectorBase gameContext;

	BitmapLoadCallback(Background sprite, InjectorBase gameContext) {
		this.sprite = sprite;
		this.gameContext = gameContext;
	}

	@Override
	public boolean isReady() {
		return false;
	}

	@Override
	public void onThumbnail(Bitmap result) {
		ThumbnailKey texture = sprite.createTextureRequest();
		gameContext.getSaveData().put(texture, result, null);
		// Cleared after the put, so the key is marked not requested only once its bitmap is
		// stored.
		gameContext.getSaveData().setRequested(texture, false);
	}

}
