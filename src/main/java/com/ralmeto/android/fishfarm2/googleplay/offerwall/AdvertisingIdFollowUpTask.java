/*
 * Second step of the advertising-ID lookup: once AdvertisingIdTask has settled the user ID, it has
 * the owning Supersonic offerwall request offers for that ID.
 */
package com.ralmeto.android.fishfarm2.googleplay.offerwall;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class AdvertisingIdFollowUpTask extends Task {
	final AdvertisingIdTask owner;
	
	AdvertisingIdFollowUpTask(AdvertisingIdTask owner, InjectorBase context) {
		super(context);
		this.owner = owner;
	}
	
	@Override
	protected void execute() {
		owner.offerwall.requestOffers();
	}
}
