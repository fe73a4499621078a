/*
 * Fallback for a failed avatar download. It calls FriendList.deliverDefaultThumbnail with the same
 * callback, so the caller still receives the default bitmap.
 */
package com.ralmeto.android.fishfarm2.friends;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class FriendRefreshTask extends Task {

	final FriendList owner;
	private final AvatarCallback callback;

	FriendRefreshTask(FriendList friendList, InjectorBase game, AvatarCallback callback) {
		super(game);
		owner = friendList;
		this.callback = callback;
	}

	@Override
	protected void execute() {
		owner.deliverDefaultThumbnail(callback);
	}

}
