/*
 * Result handler with an empty onResult; it only keeps its DialogQueue.
 */
package com.ralmeto.android.fishfarm2.ui.dialogs;

class ReferralCryptoHandler extends ActionHandler {
	
	final DialogQueue owner;
	
	ReferralCryptoHandler(DialogQueue owner) {
		this.owner = owner;
	}
	
	@Override
	public void onResult(HandlerEvent event) {
	}

}
