/*
 * Looks up the Google Play advertising ID and, unless the user limits ad tracking, makes it the
 * Supersonic offerwall's user ID, replacing any device ID set earlier. Whatever the lookup gives,
 * it then posts a follow-up to the main thread that requests offers.
 */
package com.ralmeto.android.fishfarm2.googleplay.offerwall;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class AdvertisingIdTask extends Task {
	final SupersonicOfferwall offerwall;
	
	AdvertisingIdTask(SupersonicOfferwall offerwall, final InjectorBase context) {
		super(context);
		this.offerwall = offerwall;
	}
	
	@Override
	protected void execute() {
		try {
			final AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context.getContext());
			String advertisingId = adInfo.getId();
			// With tracking limited the ID goes unused, so the device ID from loadUserId, or null,
			// stays in place.
			if(!adInfo.isLimitAdTrackingEnabled()) {
				offerwall.userId = advertisingId;
			}
		} catch (Throwable throwable) {
			//Do nothing
		}
		// A null context makes the lookup throw into the catch above; this check then skips the
		// follow-up, so no offer request is made.
		if(context != null) {
			context.getActivityInjector().getScheduler().runOnMainThread(true, new AdvertisingIdFollowUpTask(this, context));
		}
	}
}
