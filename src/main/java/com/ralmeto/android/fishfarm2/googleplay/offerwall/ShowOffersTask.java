/*
 * Task that calls TapjoyOfferwall.showOffers again; showOffers hands it to the network checker
 * when it checks for a connection.
 */
package com.ralmeto.android.fishfarm2.googleplay.offerwall;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class ShowOffersTask extends Task {
	final TapjoyOfferwall offerwall;
	
	ShowOffersTask(TapjoyOfferwall offerwall, final InjectorBase context) {
		super(context);
		this.offerwall = offerwall;
	}
	
	@Override
	protected void execute() {
		offerwall.showOffers();
	}
}
