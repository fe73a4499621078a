/*
 * Grants Tapjoy-earned points on the main thread: the amount from TapjoyEarnedPointsListener goes
 * into the wallet, the game state is marked changed, and the reward is recorded in statistics and
 * logged. Unlike RewardCreditsTask, it keeps no running total.
 */
package com.ralmeto.android.fishfarm2.googleplay.offerwall;

import com.ralmeto.android.fishfarm2.af.CowryAmount;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class TapjoyRewardCreditsTask extends Task {
	final TapjoyEarnedPointsListener listener;
	private final int credits;
	
	TapjoyRewardCreditsTask(TapjoyEarnedPointsListener listener, final InjectorBase context, final int creditAmount) {
		super(context);
		this.listener = listener;
		credits = creditAmount;
	}
	
	@Override
	protected void execute() {
		try {
			final CowryAmount cowryAmount = new CowryAmount(this.credits);
			this.context.getActivityInjector().getGame().getState().getWallet().add(cowryAmount);
			// A failure in any step skips the steps after it, and nothing is logged.
			this.context.getActivityInjector().getGame().getState().setChanged(true);
			this.context.getActivityInjector().getStatistics().recordOfferReward(this.credits);
			this.context.getActivityInjector().getLogger().info("offers rewarded: " + credits);
		} catch (Throwable throwable) {
			// Do nothing
		}
	}
}
