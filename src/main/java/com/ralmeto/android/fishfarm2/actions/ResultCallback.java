/*
 * Callback type that receives a friend list through onResult.
 */
package com.ralmeto.android.fishfarm2.actions;

import com.ralmeto.android.fishfarm2.friends.FriendList;

public abstract class ResultCallback {

	public abstract void onResult(FriendList result);
}
