/*
 * Runs a required Task when a MessageDialog closes with its first button, and an optional Task
 * when it closes with the second.
 */
package com.ralmeto.android.fishfarm2.ui.dialogs;

import com.ralmeto.android.fishfarm2.task.Task;
import com.ralmeto.android.fishfarm2.ui.dialog.MessageDialog;

class DialogTwoWayCallback extends ActionHandler {

	final DialogQueue owner;

	private final Task confirmAction;
	private final Task elseAction;

	// Methods

	DialogTwoWayCallback(DialogQueue owner, Task confirmAction, Task elseAction) {
		super();
		this.owner = owner;
		this.confirmAction = confirmAction;
		this.elseAction = elseAction;
	}

	@Override
	public void onResult(HandlerEvent event) {
		MessageDialog.MessageClosedParameters pars = (MessageDialog.MessageClosedParameters) event;
		if (pars.isFirstButton()) {
			// confirmAction is run without a null check, so it must be supplied. elseAction may be
			// null, and a close matching neither button runs nothing.
			confirmAction.run();
		} else if (pars.isSecondButton()) {
			if (elseAction != null) {
				elseAction.run();
			}
		}
	}
}
