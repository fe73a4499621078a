package com.ralmeto.android.fishfarm2.googleplay.offerwall;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;
import com.tapjoy.TapjoyConnect;

/**
 * reload runs this directly once connected, otherwise after a delay of 2000.
 */
class TapjoyResumeTask extends Task {
	final TapjoyOfferwall offerwall;
	
	TapjoyResumeTask(TapjoyOfferwall offerwall, final InjectorBase context) {
		super(context);
		this.offerwall = offerwall;
	}
	
	@Override
	protected void execute() {
		TapjoyConnect.getTapjoyConnectInstance().appResume();
	}
}
