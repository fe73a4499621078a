/*
 * Listener on the social service's changed-friend value for one FriendItemView. It refreshes the
 * row only when the changed FriendList is the very instance, by identity, that the row's
 * description wraps, and ignores changes to other friends.
 */
package com.ralmeto.android.fishfarm2.ui.listview.friend;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.DeferredListener;
import com.ralmeto.android.fishfarm2.friends.FriendList;

class FriendWatcher extends DeferredListener {
	final FriendItemView item;

	FriendWatcher(FriendItemView item, InjectorBase injector) {
		super(injector);
		this.item = item;
	}

	@Override
	protected void dispatch(Object oldValue, Object newValue, boolean viewValue) {
		onFriendChanged((FriendList) oldValue, (FriendList) newValue, viewValue);
	}

	protected void onFriendChanged(FriendList oldValue, FriendList newValue, boolean viewValue) {
		// item.friend is read at dispatch time, so after the row has been recycled the check uses
		// its new description.
		if (item.friend.isFriend(newValue)) {
			item.refreshItem();
		}
	}
}
