/*
 * Dialog result handler that runs one fixed Task whenever the dialog reports a result, whatever
 * the event carries.
 */
package com.ralmeto.android.fishfarm2.ui.dialogs;

import com.ralmeto.android.fishfarm2.task.Task;

class DialogActionCallback extends ActionHandler {

	// //////////////////////////
	// ////// MEMBERS
	// //////////////////////////

	final DialogQueue owner;

	private final Task action;

	// //////////////////////////
	// ////// CONSTRUCTORS
	// //////////////////////////

	DialogActionCallback(DialogQueue owner, Task action) {
		this.owner = owner;
		this.action = action;
	}

	// //////////////////////////
	// ////// METHODS
	// //////////////////////////

	@Override
	public void onResult(HandlerEvent event) {
		// The event is never read, so a null event still runs the task. The action is run without
		// a null check, so the constructor must receive a non-null Task.
		action.run();
	}
}
