/*
 * Threshold-reward callback that moves nextRewardAt to the current count plus the configured
 * interval, then reschedules. Example: count 12 with interval 10 sets 22.
 */
package com.ralmeto.android.fishfarm2.ad;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class ScheduleCallback extends Task {

	final AdRewardTracker owner;

	ScheduleCallback(AdRewardTracker owner,InjectorBase game) {
		super(game);
		this.owner = owner;
	}

	@Override
	protected void execute() {

		this.owner.nextRewardAt = this.owner.count
				+ this.owner.getRewardConfig().interval;

		this.context.getActivityInjector().getGame().getComponentInjector()
				.getScheduler().reschedule();
	}

}
