/*
 * Receives Supersonic SDK events for the request made in SupersonicOfferwall.requestOffers and for
 * later credit calls, and turns them into offerwall state: readiness, the started flag and cache
 * clean-up. Each handler does nothing once reset has cleared the offerwall's context, and each
 * prints and swallows any exception.
 */
package com.ralmeto.android.fishfarm2.googleplay.offerwall;

import com.ralmeto.android.fishfarm2.offerwall.Callback;

class SupersonicCallbacks implements com.supersonicads.sdk.c.d {
	final SupersonicOfferwall offerwall;
	
	SupersonicCallbacks(final SupersonicOfferwall offerwall) {
		this.offerwall = offerwall;
	}
	
	/**
	 * Readiness follows the reported string: a positive whole number makes the offerwall ready,
	 * anything else makes it not ready.
	 */
	@Override
	public void a(com.supersonicads.sdk.b.a_2 result) {
		try {
			if(offerwall.context != null) {
				String credits = result.a();
				int creditsInt = 0;
				try {
					// A value that does not parse leaves creditsInt at 0; for example "5" gives
					// ready, while "0", "" or null give not ready.
					creditsInt = Integer.parseInt(credits);
				} catch(Throwable t) { }
				if(creditsInt > 0)
					offerwall.setReady(true);
				else
					offerwall.setReady(false);
			}
		} catch (Throwable throwable) {
			throwable.printStackTrace();
		}
	}
	
	@Override
	public void a(String data) {
		try {
			if(offerwall.context != null) {
				offerwall.setReady(false);
			}
		} catch (Throwable throwable) {
			throwable.printStackTrace();
		}
	}
	
	@Override
	public void a(String event, String data) {
		try {
			if(offerwall.context != null) {
			}
		} catch (Throwable throwable) {
			throwable.printStackTrace();
		}
	}
	
	/**
	 * Tells the credits callback to retry, if one is set, and records through started that this
	 * handler has run since the last requestCredits.
	 */
	@Override
	public void a(int pageFinishedWith) {
		try {
			if(offerwall.context != null) {
				Callback callback = offerwall.callback;
				if(callback != null) 
					callback.onRetry();
				offerwall.started = true;
			}
		} catch (Throwable throwable) {
			throwable.printStackTrace();
		}
	}

	@Override
	public void a() {
		try {
			if(offerwall.context != null) {
				offerwall.setReady(false);
			}
		} catch (Throwable throwable) {
			throwable.printStackTrace();
		}
	}

	/**
	 * The Supersonic cache is deleted only when a(int) has not run since the last requestCredits
	 * cleared started.
	 */
	@Override
	public void b() {
		try {
			if(offerwall.context != null) {
				if(!offerwall.started) {
					offerwall.clearSupersonicCache();
				}
			}
		} catch (Throwable throwable) {
			throwable.printStackTrace();
		}
	}
}
