/*
 * Task that refreshes the tank view; BuyFishTask posts it to the main thread after a purchase, and
 * the owner reference is only stored.
 */
package com.ralmeto.android.fishfarm2.fishtank;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class BuyFishRefreshTask extends Task {
	final BuyFishTask owner;

	BuyFishRefreshTask(BuyFishTask owner, final InjectorBase context) {
		super(context);
		this.owner = owner;
	}

	@Override
	protected void execute() {
		context.getActivityInjector().getTankView().refresh();
	}
}
