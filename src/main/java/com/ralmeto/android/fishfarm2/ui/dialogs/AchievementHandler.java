/*
 * Runs the action only when the message dialog was closed with its first button, and does nothing
 * on any other close.
 */
package com.ralmeto.android.fishfarm2.ui.dialogs;

import com.ralmeto.android.fishfarm2.task.Task;
import com.ralmeto.android.fishfarm2.ui.dialog.MessageDialog.MessageClosedParameters;

class AchievementHandler extends ActionHandler {
    private final Task action;
    final DialogQueue owner;

    AchievementHandler(DialogQueue dialogQueue, Task action) {
        this.owner = dialogQueue;
        this.action = action;
    }

    @Override
    public void onResult(HandlerEvent dialogResult) {
        // If the action is null, the first button just closes the dialog.
        if (((MessageClosedParameters) dialogResult).isFirstButton() && this.action != null) {
            this.action.run();
        }
    }
}
