/*
 * Starts loading friend thumbnails and scales bitmaps to the layout's thumbnail size.
 * loadThumbnail asks FriendList for the bitmap through a ThumbnailCallback. The bitmap then
 * returns to deliverThumbnail, which posts a DecodeTask through the navigator.
 */
package com.ralmeto.android.fishfarm2.friends;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;

import com.ralmeto.android.fishfarm2.actions.ResultCallback;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.ui.layout.ViewUtils;

public class ThumbnailCreator {
	private InjectorBase game;

	public ThumbnailCreator(InjectorBase game) {
		this.game = game;
	}

	/**
	 * Scales to fit the target size without enlarging, then pads onto a square. With a 100×100
	 * target, a 200×100 source scales by min(1, 0.5, 1.0) = 0.5 to 100×50 and is drawn at (0, 25)
	 * on a 100×100 canvas. A 50×50 source keeps scale 1 and is drawn at (25, 25). The height is
	 * also multiplied by the target's aspect ratio, which is 1 for a square target.
	 */
	final Bitmap scaleAndPad(Bitmap bitmap) {
		Point target = game.getActivityInjector().getScreen().getLayout().getThumbnailSize();
		float targetAspectRatio = (float) target.x / (float) target.y;
		int sourceWidth = bitmap.getWidth();
		int sourceHeight = Math.round(bitmap.getHeight());
		float scaleByWidth = (float) target.x / (float) sourceWidth;
		float scaleByHeight = (float) target.y / (float) sourceHeight;
		float acceptedScale = Math.min(1f, Math.min(scaleByWidth, scaleByHeight));
		int scaledWidth = (int) (sourceWidth * acceptedScale);
		int scaledHeight = (int) (sourceHeight * acceptedScale * targetAspectRatio);
		Bitmap intermediateScaled = Bitmap.createScaledBitmap(bitmap, (int) scaledWidth, (int) scaledHeight, true);
		Bitmap scaled = intermediateScaled;
		// Centre the scaled bitmap on a square canvas unless it already fills the target.
		if (scaledWidth != scaledHeight || scaledWidth < target.x || scaledHeight < target.y) {
			// The canvas side is the largest of the scaled width, the scaled height, the target
			// width and the target height.
			int maxWidth = Math.max(scaledWidth, scaledHeight);
			int maxHeight = Math.max(target.x, maxWidth);
			int maxHeight2 = Math.max(target.y, maxHeight);
			try {
				scaled = Bitmap.createBitmap(maxHeight2, maxHeight2, Bitmap.Config.ARGB_8888);
			} catch (OutOfMemoryError e) {
				System.gc();
				scaled = Bitmap.createBitmap(maxHeight2, maxHeight2, Bitmap.Config.ARGB_8888);
			}
			Canvas current = new Canvas(scaled);
			current.drawBitmap(intermediateScaled, (maxHeight2 - scaledWidth) / 2, (maxHeight2 - scaledHeight) / 2, null);
		}

		// createScaledBitmap can return the input itself when the size is unchanged, and
		// intermediateScaled is the result when no padding was needed. It is recycled only when it
		// is neither.
		if (intermediateScaled != bitmap && intermediateScaled != scaled)
			ViewUtils.recycleBitmap(intermediateScaled);
		return scaled;
	}

	public void loadThumbnail(FriendList friend, boolean isLast, ResultCallback callback) {
		// Without an activity injector nothing is loaded, and the callback is never invoked.
		if (game.hasActivityInjector()) {
			friend.loadThumbnail(new ThumbnailCallback(this, friend, isLast, callback));
		}
	}

	final void deliverThumbnail(FriendList friend, Bitmap bitmap, boolean isLast, ResultCallback callback) {
		game.getNavigator().post(true, new DecodeTask(this, game, bitmap, friend, isLast, callback));
	}
}
