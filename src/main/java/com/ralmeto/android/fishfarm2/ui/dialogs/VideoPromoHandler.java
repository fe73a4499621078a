/*
 * Maps a yes/no dialog's answer to one of three tasks given at construction: yes, no or cancel.
 * Each close runs at most one task, and an answer whose task is null does nothing.
 */
package com.ralmeto.android.fishfarm2.ui.dialogs;

import com.ralmeto.android.fishfarm2.task.Task;
import com.ralmeto.android.fishfarm2.ui.dialog.YesNoDialog;

class VideoPromoHandler extends ActionHandler {

	final DialogQueue owner;

	private final Task yesAction;
	private final Task noAction;
	private final Task cancelAction;

	// Methods

	VideoPromoHandler(DialogQueue owner, Task yesAction, Task noAction, Task cancelAction) {
		super();
		this.owner = owner;
		this.yesAction = yesAction;
		this.noAction = noAction;
		this.cancelAction = cancelAction;
	}

	@Override
	public void onResult(HandlerEvent event) {
		// The cast throws ClassCastException for events that are not YesNoDialog answers.
		YesNoDialog.ClosedAnswer answer = (YesNoDialog.ClosedAnswer) event;
		// Example: a cancel answer fails the yes and no tests and runs cancelAction only if it is
		// non-null.
		if ((answer.getAnswer() == YesNoDialog.Answer.yes) && (yesAction != null)) {
			yesAction.run();
		} else if ((answer.getAnswer() == YesNoDialog.Answer.no) && (noAction != null)) {
			noAction.run();
		} else if ((answer.getAnswer() == YesNoDialog.Answer.cancel) && (cancelAction != null)) {
			cancelAction.run();
		}
	}
}
