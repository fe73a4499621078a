/*
 * Receives a rendered thumbnail bitmap for one gravel type and stores it in save data under the
 * key that the type's createTexture returns, then marks that key clean.
 */
package com.ralmeto.android.fishfarm2.render.bottom;

import android.graphics.Bitmap;

import com.ralmeto.android.fishfarm2.actions.ThumbnailKey;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.gravel.GravelType;
import com.ralmeto.android.fishfarm2.thumbnail.ThumbnailCallback;

class BitmapCallback extends ThumbnailCallback {

	private final GravelType target;
	private final InjectorBase game;

	BitmapCallback(GravelType target, InjectorBase context) {
		this.target = target;
		this.game = context;
	}

	@Override
	public void onThumbnail(Bitmap loadTo) {
		ThumbnailKey key = target.createTexture();
		game.getSaveData().putBitmap(key, loadTo, null);
		game.getSaveData().setDirty(key, false);
	}

	@Override
	public boolean isReady() {
		// Returns false in every case.
		return false;
	}
}
