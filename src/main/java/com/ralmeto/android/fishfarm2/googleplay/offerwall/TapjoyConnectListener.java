/*
 * Handles the result of the Tapjoy connect request started by TapjoyInitTask. Success registers
 * the offerwall's earned-points listener. Either outcome sets connected, which makes
 * TapjoyOfferwall.reload resume Tapjoy at once rather than after a delay.
 */
package com.ralmeto.android.fishfarm2.googleplay.offerwall;

import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyConnectNotifier;

class TapjoyConnectListener implements TapjoyConnectNotifier {
	final TapjoyInitTask task;
	
	TapjoyConnectListener(final TapjoyInitTask task) {
		this.task = task;
	}
	
	@Override
	public void connectSuccess() {
		TapjoyConnect.getTapjoyConnectInstance().setEarnedPointsNotifier(task.offerwall.earnedPointsListener);
		task.offerwall.connected = true;
	}
	
	@Override
	public void connectFail() {
		task.offerwall.connected = true;
	}
}
