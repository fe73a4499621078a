/*
 * Adapts AvatarCallback for ThumbnailCreator. When a friend's avatar or default bitmap arrives, it
 * passes that bitmap, the friend, the isLast flag and the result callback to deliverThumbnail.
 */
package com.ralmeto.android.fishfarm2.friends;

import android.graphics.Bitmap;

import com.ralmeto.android.fishfarm2.actions.ResultCallback;

class ThumbnailCallback extends AvatarCallback {

	final ThumbnailCreator owner;
	private final FriendList friend;
	private final boolean isLast;
	private final ResultCallback callback;

	ThumbnailCallback(ThumbnailCreator thumbnailCreator, FriendList friend, boolean isLast, ResultCallback callback) {
		owner = thumbnailCreator;
		this.friend = friend;
		this.isLast = isLast;
		this.callback = callback;
	}

	@Override
	public void onBitmapLoaded(Bitmap b) {
		owner.deliverThumbnail(friend, b, isLast, callback);
	}
}
