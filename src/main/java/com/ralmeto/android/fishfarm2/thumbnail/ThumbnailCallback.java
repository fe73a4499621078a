/*
 * Receives finished thumbnails; isReady chooses immediate or main-thread delivery.
 */
package com.ralmeto.android.fishfarm2.thumbnail;

import android.graphics.Bitmap;

public abstract class ThumbnailCallback {

	public abstract boolean isReady();

	public abstract void onThumbnail(Bitmap bitmap);

}
