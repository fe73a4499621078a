package com.ralmeto.android.fishfarm2.ui.dialogs;

/**
 * Receiving a result has no effect, so any event, including null, is accepted.
 */
class DialogVerifyCallback extends ActionHandler {
	
	final DialogQueue owner;
	
	DialogVerifyCallback(DialogQueue owner) {
		this.owner = owner;
	}
	
	@Override
	public void onResult(HandlerEvent event) {
	}

}
