/*
 * Holds only a slot position, readable within the friends package.
 */
package com.ralmeto.android.fishfarm2.friends;

public class FriendSlot {

	int position;

	public FriendSlot(int position) {
		this.position = position;
	}

}
