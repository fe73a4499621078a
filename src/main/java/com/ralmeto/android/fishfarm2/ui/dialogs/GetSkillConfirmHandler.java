/*
 * Runs the task that belongs to the dialog's yes, no or cancel answer, if that task is not null.
 * Other answers, or missing tasks, do nothing.
 */
package com.ralmeto.android.fishfarm2.ui.dialogs;

import com.ralmeto.android.fishfarm2.task.Task;
import com.ralmeto.android.fishfarm2.ui.dialog.YesNoDialog.Answer;
import com.ralmeto.android.fishfarm2.ui.dialog.YesNoDialog.ClosedAnswer;

class GetSkillConfirmHandler extends ActionHandler {
    private final Task yesAction;
    private final Task noAction;
    private final Task cancelAction;
    final DialogQueue owner;

    GetSkillConfirmHandler(DialogQueue dialogQueue, Task yesAction, Task noAction, Task cancelAction) {
        this.owner = dialogQueue;
        this.yesAction = yesAction;
        this.noAction = noAction;
        this.cancelAction = cancelAction;
    }

    @Override
    public void onResult(HandlerEvent dialogResult) {
        // The event is assumed to be a YesNoDialog close answer; another kind throws here.
        ClosedAnswer parameters = (ClosedAnswer) dialogResult;
        // For example, answering no with noAction null skips every branch and runs nothing.
        if (parameters.getAnswer() == Answer.yes && this.yesAction != null) {
            this.yesAction.run();
        } else if (parameters.getAnswer() == Answer.no && this.noAction != null) {
            this.noAction.run();
        } else if (parameters.getAnswer() == Answer.cancel && this.cancelAction != null) {
            this.cancelAction.run();
        }
    }
}
