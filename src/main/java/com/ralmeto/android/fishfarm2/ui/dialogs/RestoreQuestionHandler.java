/*
 * Maps a yes/no dialog's answer to two tasks: yes runs yesAction, while both no and cancel run
 * noAction. Each close runs at most one task, and an answer whose task is null does nothing.
 */
package com.ralmeto.android.fishfarm2.ui.dialogs;

import com.ralmeto.android.fishfarm2.task.Task;
import com.ralmeto.android.fishfarm2.ui.dialog.YesNoDialog.Answer;
import com.ralmeto.android.fishfarm2.ui.dialog.YesNoDialog.ClosedAnswer;

class RestoreQuestionHandler extends ActionHandler {
    private final Task yesAction;
    private final Task noAction;
    final DialogQueue owner;

    RestoreQuestionHandler(DialogQueue dialogQueue, Task yesAction, Task noAction) {
        this.owner = dialogQueue;
        this.yesAction = yesAction;
        this.noAction = noAction;
    }

    @Override
    public void onResult(HandlerEvent dialogResult) {
        // The cast throws ClassCastException if the event is not a ClosedAnswer.
        ClosedAnswer parameters = (ClosedAnswer) dialogResult;
        // Example: a cancel answer with noAction set fails the first two tests and reaches the
        // third, so noAction runs once.
        if (parameters.getAnswer() == Answer.yes && this.yesAction != null) {
            this.yesAction.run();
        } else if (parameters.getAnswer() == Answer.no && this.noAction != null) {
            this.noAction.run();
        } else if (parameters.getAnswer() == Answer.cancel && this.noAction != null) {
            // Cancel is handled like "no".
            this.noAction.run();
        }
    }
}
