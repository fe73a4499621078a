/*
 * Listener on the friend manager's friends list for a ListViewFriends. Any dispatched change
 * rebuilds the whole adapter through reloadFriends, whatever the old and new lists are. Because
 * reloadFriends also schedules a friends refresh, each change leads to another refresh request.
 */
package com.ralmeto.android.fishfarm2.ui.listview.friend;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.DeferredListener;
import com.ralmeto.android.fishfarm2.friends.FriendList;

import java.util.List;

class FriendsListWatcher extends DeferredListener {
	final ListViewFriends listView;

	FriendsListWatcher(ListViewFriends listView, InjectorBase injector) {
		super(injector);
		this.listView = listView;
	}

	@Override
	protected void dispatch(Object oldValue, Object newValue, boolean viewValue) {
		onFriendsChanged((List<FriendList>) oldValue, (List<FriendList>) newValue, viewValue);
	}

	protected void onFriendsChanged(List<FriendList> oldValue, List<FriendList> newValue, boolean viewValue) {
		listView.reloadFriends();
	}
}
