/*
 * Refresh run by TapjoyOfferwall.onLoaded: unless the offerwall is suspended, it asks Tapjoy for
 * the current point balance and reruns Supersonic's credit check.
 */
package com.ralmeto.android.fishfarm2.googleplay.offerwall;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;
import com.tapjoy.TapjoyConnect;

class PointsRefreshTask extends Task {
	final TapjoyOfferwall offerwall;
	
	PointsRefreshTask(TapjoyOfferwall offerwall, final InjectorBase context) {
		super(context);
		this.offerwall = offerwall;
	}
	
	@Override
	protected void execute() {
		try {
			// paused is set by suspend and cleared by reload, so a run that falls while the app is
			// paused does nothing.
			if(!offerwall.paused) {
				TapjoyConnect.getTapjoyConnectInstance().getTapPoints(offerwall.pointsListener);
				offerwall.supersonic.onLoaded();
			}
		} catch(Throwable throwable) {
			//Do nothing
		}
	}
}
