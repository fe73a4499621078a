/*
 * Grants Supersonic offer credits on the main thread. The amount worked out by
 * SupersonicCreditsListener is added to the wallet, marked as a state change, recorded and logged.
 * It is then added to the offerwall's running total, which SupersonicOfferwall persists.
 */
package com.ralmeto.android.fishfarm2.googleplay.offerwall;

import com.ralmeto.android.fishfarm2.af.CowryAmount;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class RewardCreditsTask extends Task {
	final SupersonicCreditsListener listener;
	private final int credits;
	
	RewardCreditsTask(SupersonicCreditsListener listener, final InjectorBase context, final int creditAmount) {
		super(context);
		this.listener = listener;
		credits = creditAmount;
	}
	
	@Override
	protected void execute() {
		try {
			final CowryAmount cowryAmount = new CowryAmount(this.credits);
			context.getActivityInjector().getGame().getState().getWallet().add(cowryAmount);
			context.getActivityInjector().getGame().getState().setChanged(true);
			context.getActivityInjector().getStatistics().recordOfferReward(this.credits);
			context.getActivityInjector().getLogger().info("offers rewarded: " + credits);
			// SupersonicCreditsListener subtracts this total from a reported totalCredits; for
			// example, after a 20-credit reward it rises from 100 to 120. A throw in any earlier
			// step leaves it unchanged.
			listener.offerwall.credits += credits;
		} catch (Throwable throwable) {
			//Do nothing
		}
	}
}
