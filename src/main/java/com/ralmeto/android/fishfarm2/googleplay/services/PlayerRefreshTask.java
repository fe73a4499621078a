/*
 * Task that PlayerHolder.refreshPlayer schedules 500 ms later when the client's e() check fails.
 * When executed, it calls d() on the client through the holder's package-visible client field.
 */
package com.ralmeto.android.fishfarm2.googleplay.services;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class PlayerRefreshTask extends Task {
	final PlayerHolder owner;

	PlayerRefreshTask(PlayerHolder playerHolder, InjectorBase game) {
		super(game);
		this.owner = playerHolder;
	}

	@Override
	protected void execute() {
		this.owner.client.getClient().d();
	}
}
