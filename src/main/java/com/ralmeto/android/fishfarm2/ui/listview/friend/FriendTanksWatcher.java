/*
 * Listener on a friend's slot list that forwards every dispatched change to the owning
 * FriendDescription's onChange callback, and does nothing while that callback is null. The old and
 * new lists are cast to FriendSlot lists but not read, so any change, including one to an empty
 * list, triggers the same callback.
 */
package com.ralmeto.android.fishfarm2.ui.listview.friend;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.DeferredListener;
import com.ralmeto.android.fishfarm2.friends.FriendSlot;

import java.util.List;

class FriendTanksWatcher extends DeferredListener {
	final FriendDescription friendItem;

	FriendTanksWatcher(FriendDescription friendItem, InjectorBase injector) {
		super(injector);
		this.friendItem = friendItem;
	}

	@Override
	protected void dispatch(Object oldValue, Object newValue, boolean viewValue) {
		onTanksChanged((List<FriendSlot>) oldValue, (List<FriendSlot>) newValue, viewValue);
	}

	protected void onTanksChanged(List<FriendSlot> oldValue, List<FriendSlot> newValue, boolean viewValue) {
		if (friendItem.onChange != null) {
			friendItem.onChange.run();
		}
	}
}
