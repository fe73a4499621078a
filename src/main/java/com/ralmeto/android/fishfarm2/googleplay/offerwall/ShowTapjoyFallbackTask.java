/*
 * Task that runs TapjoyOfferwall's provider choice, showTapjoyOrFallback; showOffers passes it to
 * runWhenReady once the connection check passes.
 */
package com.ralmeto.android.fishfarm2.googleplay.offerwall;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class ShowTapjoyFallbackTask extends Task {
	final TapjoyOfferwall offerwall;
	
	ShowTapjoyFallbackTask(TapjoyOfferwall offerwall, final InjectorBase context) {
		super(context);
		this.offerwall = offerwall;
	}
	
	@Override
	protected void execute() {
		offerwall.showTapjoyOrFallback();
	}
}
