/*
 * Task that, when executed, hands a stored callback and read-back bitmap to the renderer's
 * composeAndDeliver, which consumes the bitmap.
 */
package com.ralmeto.android.fishfarm2.thumbnail;

import android.graphics.Bitmap;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class ThumbnailCompletion extends Task {

	final ThumbnailRenderer owner;
	private final ThumbnailCallback callback;
	/**
	 * Held until execute runs; composeAndDeliver recycles it.
	 */
	private final Bitmap bitmap;

	ThumbnailCompletion(ThumbnailRenderer owner, InjectorBase context,
			ThumbnailCallback callback, Bitmap bitmap) {
		super(context);
		this.owner = owner;
		this.callback = callback;
		this.bitmap = bitmap;
	}

	@Override
	protected void execute() {
		owner.composeAndDeliver(callback, bitmap);
	}

}
