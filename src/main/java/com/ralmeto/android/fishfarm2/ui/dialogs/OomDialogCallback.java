/*
 * Result handler for the memory downsampling OkayDialog enqueued by OomDownsamplingTask; onResult
 * ignores the close.
 */
package com.ralmeto.android.fishfarm2.ui.dialogs;

class OomDialogCallback extends ActionHandler {

	// Members

	final OomDownsamplingTask owner;

	// Methods

	OomDialogCallback(OomDownsamplingTask owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(HandlerEvent event) {
		
	}
}
