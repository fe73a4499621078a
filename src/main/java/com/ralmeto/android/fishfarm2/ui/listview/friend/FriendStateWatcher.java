/*
 * Listener on a friend's cooldown status. When dispatched, it casts the old and new values and
 * runs the description's onChange callback if one is set. The values themselves are never
 * inspected, so any status change triggers the same refresh.
 */
package com.ralmeto.android.fishfarm2.ui.listview.friend;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.DeferredListener;
import com.ralmeto.android.fishfarm2.friends.CooldownState;

class FriendStateWatcher extends DeferredListener {
	final FriendDescription friendItem;

	FriendStateWatcher(FriendDescription friendItem, InjectorBase injector) {
		super(injector);
		this.friendItem = friendItem;
	}

	@Override
	protected void dispatch(Object oldValue, Object newValue, boolean viewValue) {
		onStateChanged((CooldownState) oldValue, (CooldownState) newValue, viewValue);
	}

	protected void onStateChanged(CooldownState oldValue, CooldownState newValue, boolean viewValue) {
		if (friendItem.onChange != null) {
			friendItem.onChange.run();
		}
	}
}
