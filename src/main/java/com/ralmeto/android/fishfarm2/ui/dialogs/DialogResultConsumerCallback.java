/*
 * Dialog result handler that stores the text of a TextInputDialog result in a ValueTask and then
 * runs it.
 */
package com.ralmeto.android.fishfarm2.ui.dialogs;

import com.ralmeto.android.fishfarm2.task.ValueTask;
import com.ralmeto.android.fishfarm2.ui.dialog.TextInputDialog;

class DialogResultConsumerCallback extends ActionHandler {
	
	final DialogQueue owner;
	
	private final ValueTask callback;

	DialogResultConsumerCallback(DialogQueue owner, ValueTask callback) {
		this.owner = owner;
		this.callback = callback;
	}
	
	@Override
	public void onResult(HandlerEvent event) {
		if (event != null) {
			// Once the event is non-null it must be a TextResult, or this cast throws. A null
			// callback skips both setValue and run.
			TextInputDialog.TextResult res = (TextInputDialog.TextResult) event;
			if (callback != null) {
				callback.setValue(res.getText());
				callback.run();
			}
		}
	}
}
