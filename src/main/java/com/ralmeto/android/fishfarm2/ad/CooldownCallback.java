/*
 * Threshold-reward callback that sets its owner's nextRewardAt to Integer.MAX_VALUE, which stops
 * that reward, and then asks the scheduler to reschedule.
 */
package com.ralmeto.android.fishfarm2.ad;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class CooldownCallback extends Task {

	final AdRewardTracker owner;

	CooldownCallback(AdRewardTracker owner,InjectorBase game) {
		super(game);
		this.owner = owner;
	}

	@Override
	protected void execute() {
		this.owner.nextRewardAt = Integer.MAX_VALUE;
		this.context.getActivityInjector().getGame().getComponentInjector()
				.getScheduler().reschedule();

	}

}
