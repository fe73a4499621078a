/*
 * Runs the confirm task given at construction when a message dialog closes through its first
 * button. Any other close, or a null task, does nothing.
 */
package com.ralmeto.android.fishfarm2.ui.dialogs;

import com.ralmeto.android.fishfarm2.task.Task;
import com.ralmeto.android.fishfarm2.ui.dialog.MessageDialog;

class TanksUpgradeClickHandler extends ActionHandler {
  final DialogQueue owner;
  private final Task onConfirm;

  TanksUpgradeClickHandler(DialogQueue owner, Task onConfirm) {
    this.owner = owner;
    this.onConfirm = onConfirm;
  }

  @Override
  public void onResult(HandlerEvent event) {
    // The cast throws ClassCastException if the event is not MessageClosedParameters.
    MessageDialog.MessageClosedParameters params = (MessageDialog.MessageClosedParameters)event;

    // A null onConfirm makes a first-button close act like any other close.
    if (params.isFirstButton() && onConfirm != null) {
      onConfirm.run();
    }
  }
}
