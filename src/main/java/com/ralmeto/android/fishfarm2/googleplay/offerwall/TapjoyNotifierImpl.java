/*
 * Receives Tapjoy's point-balance replies, which TapjoyOfferwall.onLoaded and PointsRefreshTask
 * request. The balance is only recorded as text in the cached settings, and failures are ignored;
 * crediting goes through TapjoyEarnedPointsListener.
 */
package com.ralmeto.android.fishfarm2.googleplay.offerwall;

import com.tapjoy.TapjoyNotifier;

class TapjoyNotifierImpl implements TapjoyNotifier {
	final TapjoyOfferwall offerwall;
	
	TapjoyNotifierImpl(final TapjoyOfferwall offerwall) {
		this.offerwall = offerwall;
	}
	
	@Override
	public void getUpdatePointsFailed(String error) {
	}
	
	@Override
	public void getUpdatePoints(String currencyName, int pointTotal) {
		try {
			offerwall.context.getCachedSettings().record("OfferwallManagerTapJoy.mTapjoyNotifier: " + currencyName + "/" + pointTotal);
		} catch(Throwable throwable) {
			//Do nothing
		}
	}
}
