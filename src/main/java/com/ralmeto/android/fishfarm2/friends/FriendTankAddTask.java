/*
 * Final step in restoring a held-back fish: it adds the fish back to the owning FriendTankLoader's
 * list. For the last fish of a batch, it also switches the friend screen's loading indicator off.
 */
package com.ralmeto.android.fishfarm2.friends;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.fish.FishEntity;
import com.ralmeto.android.fishfarm2.task.Task;

class FriendTankAddTask extends Task {

	final FriendTankSaveTask parent;
	private final FishEntity tank;
	private final boolean  last;

	FriendTankAddTask(FriendTankSaveTask friendTankSaveTask, InjectorBase game, FishEntity fishEntity, boolean last) {
		super(game);
		this.parent = friendTankSaveTask;
		this.tank = fishEntity;
		this.last = last;
	}

	@Override
	protected void execute() {
		parent.owner.fishes.getValue().add(tank);
		if (last)
			context.getActivityInjector().getGame().getFriendScreen().getLoadingIndicator().setValue(false);
	}

}
