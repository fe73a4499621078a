/*
 * Dialog result handler that runs a plain Runnable on any result, without reading the event.
 */
package com.ralmeto.android.fishfarm2.ui.dialogs;

class DialogRunnableCallback extends ActionHandler {
	
	final DialogQueue owner;
	
	private final Runnable action;

	DialogRunnableCallback(DialogQueue owner, Runnable action) {
		this.owner = owner;
		this.action = action;
	}
	
	@Override
	public void onResult(HandlerEvent event) {
		// A null action turns the callback into a no-op.
		if (action != null) {
			action.run();
		}
	}

}
