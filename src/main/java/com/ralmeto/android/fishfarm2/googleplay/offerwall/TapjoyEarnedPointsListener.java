/*
 * Receives points that Tapjoy reports as earned once TapjoyConnectListener has registered it, and
 * grants any non-zero amount through a TapjoyRewardCreditsTask on the main thread.
 */
package com.ralmeto.android.fishfarm2.googleplay.offerwall;

import com.tapjoy.TapjoyEarnedPointsNotifier;

class TapjoyEarnedPointsListener implements TapjoyEarnedPointsNotifier {
	final TapjoyOfferwall offerwall;
	
	TapjoyEarnedPointsListener(final TapjoyOfferwall offerwall) {
		this.offerwall = offerwall;
	}
	
	@Override
	public void earnedTapPoints(int amount) {
		try {
			if(amount != 0) {
				// After reset the offerwall's context is null, so this throws into the catch and
				// nothing is granted.
				offerwall.context.getActivityInjector().getScheduler().runOnMainThread(true, new TapjoyRewardCreditsTask(this, offerwall.context, amount));
			}
		} catch(Throwable throwable) {
			//Do nothing
		}
	}
}
