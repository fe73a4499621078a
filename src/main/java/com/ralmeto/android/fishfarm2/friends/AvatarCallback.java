/*
 * Receives the bitmap once a friend's avatar or default thumbnail is ready.
 */
package com.ralmeto.android.fishfarm2.friends;

import android.graphics.Bitmap;

public abstract class AvatarCallback {
	public abstract void onBitmapLoaded(Bitmap b);
}
