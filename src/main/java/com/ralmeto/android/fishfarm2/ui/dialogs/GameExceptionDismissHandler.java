/*
 * Handles its dialog's result by clearing the queue's exitShown flag and then running the action,
 * which may be null.
 */
package com.ralmeto.android.fishfarm2.ui.dialogs;

import com.ralmeto.android.fishfarm2.task.Task;

class GameExceptionDismissHandler extends ActionHandler {
    private final Task action;
    final DialogQueue owner;

    GameExceptionDismissHandler(DialogQueue dialogQueue, Task action) {
        this.owner = dialogQueue;
        this.action = action;
    }

    @Override
    public void onResult(HandlerEvent dialogResult) {
        // Any result clears the flag, whatever answer closed the dialog.
        this.owner.exitShown = false;
        if (this.action != null) {
            this.action.run();
        }
    }
}
