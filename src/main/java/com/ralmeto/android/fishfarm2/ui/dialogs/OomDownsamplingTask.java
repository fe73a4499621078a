/*
 * Task that logs a line, builds an OkayDialog from the memory downsampling error text, and
 * enqueues it on the owning DialogQueue with CLOSE_NONE and an OomDialogCallback pointing back to
 * this task.
 */
package com.ralmeto.android.fishfarm2.ui.dialogs;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;
import com.ralmeto.android.fishfarm2.ui.dialog.OkayDialog;
import com.ralmeto.android.fishfarm2.ui.text2.UiTextFormatter;

class OomDownsamplingTask extends Task {

	// Members

	final DialogQueue owner;

	// Methods

	OomDownsamplingTask(DialogQueue owner, InjectorBase injector) {
		super(injector);
		this.owner = owner;
	}

	@Override
	protected void execute() {
		// The log is written before the dialog is built, so it appears even if text lookup or
		// enqueueing fails.
		context.getActivityInjector().getLogger().log("OOM downsampling dialog show");
		final String text = UiTextFormatter.memoryDownsamplingErrorText(context);
		final OkayDialog dialog = new OkayDialog(context, text);
		owner.enqueueDialog(dialog, DialogCloseMode.CLOSE_NONE, new OomDialogCallback(this));
	}

}
