package com.ralmeto.android.fishfarm2.ad;

import com.ralmeto.android.fishfarm2.af.CurrencyAmount;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

/**
 * Used when a threshold reward is requested.
 */
class RewardCallback extends Task {

	final AdRewardTracker owner;

	private final CurrencyAmount reward;

	RewardCallback(
			AdRewardTracker owner,
			InjectorBase game, 
			CurrencyAmount reward) {
		super(game);
		this.owner = owner;
		this.reward = reward;
	}

	@Override
	protected void execute() {
		boolean rated = this.context.getActivityInjector().getPlatform()
				.openStoreWithResult();
		
		// When the store page opened for the rating, the threshold moves to Integer.MAX_VALUE and
		// only a positive amount goes to the wallet.
		if (rated) {
			this.owner.nextRewardAt = Integer.MAX_VALUE;
			if (this.reward.getAmount() > 0) {
				this.context.getActivityInjector().getGame()
						.getComponentInjector().getWallet().add(this.reward);

			}
		} else {
			// Without the store page, the threshold is deferred by interval actions past the current count.
			this.owner.nextRewardAt = this.owner.count
					+ this.owner.getRewardConfig().interval;
		}
		
		this.context.getActivityInjector().getGame().getComponentInjector()
				.getScheduler().reschedule();

	}

	
}
