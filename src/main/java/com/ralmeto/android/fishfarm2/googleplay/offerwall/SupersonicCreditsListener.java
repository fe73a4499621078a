/*
 * Credit listener that SupersonicOfferwall hands to the SDK in onLoaded and showOffers. Its one
 * working handler, a(int, int, boolean), works out how many credits are new and schedules a
 * RewardCreditsTask on the main thread to grant them. The other handlers only check the context
 * and print any exception.
 */
package com.ralmeto.android.fishfarm2.googleplay.offerwall;

class SupersonicCreditsListener implements com.supersonicads.sdk.c.c {
	final SupersonicOfferwall offerwall;
	
	SupersonicCreditsListener(final SupersonicOfferwall offerwall) {
		this.offerwall = offerwall;
	}
	
	@Override
	public void b() {
		try {
			if(offerwall.context != null) {
			}
		} catch (Throwable throwable) {
			throwable.printStackTrace();
		}
	}
	
	@Override
	public boolean a(int credits, int totalCredits, boolean totalCreditsFlag) {
		boolean rewardedApp = false;

		try {
			if(offerwall.context != null) {
				// With the flag set, only the part above the credits already granted is rewarded
				int pointsAvailable = (int) Math.ceil(totalCreditsFlag ? Math.max(0, totalCredits - offerwall.credits) : credits);
				// Example: with the flag set, totalCredits 120 and 100 already granted, 20 is
				// scheduled; a total of 90 gives 0 and nothing is scheduled. Without the flag the
				// reported credits are used as they are.
				if(pointsAvailable != 0) {
					// offerwall.credits rises only when this task runs, so a second report that
					// arrives before then is measured against the older total.
					offerwall.context.getActivityInjector().getScheduler().runOnMainThread(true, new RewardCreditsTask(this, offerwall.context, pointsAvailable));
				}
				// True whenever the offerwall still has a context and nothing threw, even if
				// nothing was new; false after reset.
				rewardedApp  = true;
			}
		} catch (Throwable t) {
			t.printStackTrace();
		}
		return rewardedApp;
	}
	
	@Override
	public void a() {
		try {
			if(offerwall.context != null) {
			}
		} catch (Throwable throwable) {
			throwable.printStackTrace();
		}
	}
	
	@Override
	public void a(String error) {
		try {
			if(offerwall.context != null) {
			}
		} catch (Throwable throwable) {
			throwable.printStackTrace();
		}
	}
	
	@Override
	public void b(String error) {
		try {
			if(offerwall.context != null) {
			}
		} catch (Throwable throwable) {
			throwable.printStackTrace();
		}
	}

	@Override
	public void a(String type, String message) {
		try {
			if(offerwall.context != null) {
			}
		} catch (Throwable throwable) {
			throwable.printStackTrace();
		}
	}
}
