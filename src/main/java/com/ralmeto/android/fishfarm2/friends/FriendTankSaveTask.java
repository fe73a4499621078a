/*
 * Middle step in restoring a friend's fish. Run from the navigator, it passes the fish and the
 * last flag to runOnMainThread as a FriendTankAddTask, so the list change itself happens on the
 * main thread.
 */
package com.ralmeto.android.fishfarm2.friends;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.fish.FishEntity;
import com.ralmeto.android.fishfarm2.task.Task;

class FriendTankSaveTask extends Task {

	final FriendTankLoader owner;
	private final FishEntity tank;
	private final boolean last;

	FriendTankSaveTask(FriendTankLoader friendTankLoader, InjectorBase game, FishEntity fishEntity, boolean last) {
		super(game);
		this.owner = friendTankLoader;
		this.tank = fishEntity;
		this.last = last;
	}

	@Override
	protected void execute() {
		context.getActivityInjector().getRenderThread().runOnMainThread(true, new FriendTankAddTask(this, context, tank, last));
	}

}
