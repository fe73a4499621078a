/*
 * Starts the Tapjoy connection with the app credentials, an empty option table and a
 * TapjoyConnectListener for the result; TapjoyOfferwall.initialize hands this task to the
 * scheduler.
 */
package com.ralmeto.android.fishfarm2.googleplay.offerwall;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;
import com.tapjoy.TapjoyConnect;

import java.util.Hashtable;

class TapjoyInitTask extends Task {
	final TapjoyOfferwall offerwall;
	
	TapjoyInitTask(TapjoyOfferwall offerwall, final InjectorBase context) {
		super(context);
		this.offerwall = offerwall;
	}
	
	@Override
	protected void execute() {
		try {
			TapjoyConnect.requestTapjoyConnect(context.getContext(), "YOUR_TAPJOY_APP_ID", "YOUR_TAPJOY_SECRET_KEY", new Hashtable(), new TapjoyConnectListener(this));
		} catch(OutOfMemoryError oom) {
			context.getActivityInjector().getLogger().error("Offerwall (Tapjoy) OOM in init");
		} catch(Throwable throwable) {
			context.getActivityInjector().getLogger().error("Offerwall (Tapjoy) Throwable in init");
		}
	}
}
