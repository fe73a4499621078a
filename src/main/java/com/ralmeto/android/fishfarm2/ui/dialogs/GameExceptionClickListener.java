/*
 * Click listener for its dialog: clears the queue's exitShown flag, then runs the optional action.
 */
package com.ralmeto.android.fishfarm2.ui.dialogs;

import android.content.DialogInterface;
import com.ralmeto.android.fishfarm2.task.Task;

class GameExceptionClickListener implements DialogInterface.OnClickListener {
    private final Task action;
    final DialogQueue owner;

    GameExceptionClickListener(DialogQueue dialogQueue, Task action) {
        this.owner = dialogQueue;
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface d, int which) {
        // The flag is reset before the action runs, so the action already sees it cleared.
        this.owner.exitShown = false;
        if (this.action != null) {
            this.action.run();
        }
    }
}
