/*
 * Maps the answer of a yes/no/cancel dialog to one of three tasks and runs it. A null task, or an
 * answer that matches none, does nothing.
 */
package com.ralmeto.android.fishfarm2.ui.dialogs;

import com.ralmeto.android.fishfarm2.task.Task;
import com.ralmeto.android.fishfarm2.ui.dialog.YesNoDialog;

class BreedConfirmHandler extends ActionHandler {
  final DialogQueue owner;
  private final Task onYes;
  private final Task onNo;
  private final Task onCancel;

  BreedConfirmHandler(DialogQueue owner, Task onYes, Task onNo, Task onCancel) {
    this.owner = owner;
    this.onYes = onYes;
    this.onNo = onNo;
    this.onCancel = onCancel;
  }

  @Override
  public void onResult(HandlerEvent event) {
    // The event must be a YesNoDialog close answer; any other event type fails this cast with an
    // exception.
    YesNoDialog.ClosedAnswer resultAnswer = (YesNoDialog.ClosedAnswer)event;

    if (resultAnswer.getAnswer() == YesNoDialog.Answer.yes && onYes != null) {
      onYes.run();
    }
    else if (resultAnswer.getAnswer() == YesNoDialog.Answer.no && onNo != null) {
      onNo.run();
    }
    else if (resultAnswer.getAnswer() == YesNoDialog.Answer.cancel && onCancel != null) {
      onCancel.run();
    }
  }
}
