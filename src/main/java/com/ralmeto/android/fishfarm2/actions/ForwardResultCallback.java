/*
 * Result callback that stores each delivered friend list as the loader's tankQueue value.
 */
package com.ralmeto.android.fishfarm2.actions;

import com.ralmeto.android.fishfarm2.friends.FriendList;

class ForwardResultCallback extends ResultCallback {
	final CollectionLoader owner;

	ForwardResultCallback(CollectionLoader owner_) {
		owner = owner_;
	}

	@Override
	public void onResult(FriendList result) {
		owner.tankQueue.setValue(result);
	}
}
