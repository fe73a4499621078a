/*
 * When run, asks the formatter for a fixed okay text, wraps it in an okay dialog and enqueues it
 * on the owning queue. The dialog uses CLOSE_NONE and a handler that does nothing on close.
 */
package com.ralmeto.android.fishfarm2.ui.dialogs;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;
import com.ralmeto.android.fishfarm2.ui.dialog.OkayDialog;
import com.ralmeto.android.fishfarm2.ui.text2.UiTextFormatter;

class ErrorTask extends Task {
  final DialogQueue owner;

  ErrorTask(DialogQueue owner, InjectorBase context) {
    super(context);
    this.owner = owner;
  }

  @Override
  protected void execute() {
    OkayDialog dialog = new OkayDialog(this.context, UiTextFormatter.addonOkayText(this.context));
    owner.enqueueDialog(dialog, DialogCloseMode.CLOSE_NONE, new ErrorResultHandler(this));
  }
}
