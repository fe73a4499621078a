/*
 * A FriendTankLoader that reports itself as own; file naming and pause handling are inherited
 * unchanged.
 */
package com.ralmeto.android.fishfarm2.friends;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;

public class FriendOwnTankLoader extends FriendTankLoader {

	public FriendOwnTankLoader(InjectorBase game, int friendIdx) {
		super(game, friendIdx);
	}

	@Override
	public boolean isOwn() {
		return true;
	}
}
