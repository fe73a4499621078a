/*
 * Runs its optional task on any dialog result without reading the event; a null task makes the
 * close do nothing.
 */
package com.ralmeto.android.fishfarm2.ui.dialogs;

import com.ralmeto.android.fishfarm2.task.Task;

class TutorialHandler extends ActionHandler {
    private final Task action;
    final DialogQueue owner;

    TutorialHandler(DialogQueue dialogQueue, Task action) {
        this.owner = dialogQueue;
        this.action = action;
    }

    @Override
    public void onResult(HandlerEvent dialogResult) {
        // No cast is made, so every event type is accepted.
        if (this.action != null) {
            this.action.run();
        }
    }
}
