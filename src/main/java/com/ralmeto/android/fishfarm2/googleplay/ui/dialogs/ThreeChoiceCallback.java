/*
 * Maps the answer of a yes/no/cancel dialog to one of three optional tasks and runs at most one of
 * them.
 */
package com.ralmeto.android.fishfarm2.googleplay.ui.dialogs;

import com.ralmeto.android.fishfarm2.task.Task;
import com.ralmeto.android.fishfarm2.ui.dialogs.ActionHandler;
import com.ralmeto.android.fishfarm2.ui.dialogs.HandlerEvent;
import com.ralmeto.android.fishfarm2.ui.dialog.YesNoDialog;
import com.ralmeto.android.fishfarm2.ui.dialog.YesNoDialog.ClosedAnswer;

class ThreeChoiceCallback extends ActionHandler {
    final GooglePlayDialogs owner;
    private final Task onYes;
    private final Task onNo;
    private final Task onCancel;

    ThreeChoiceCallback(GooglePlayDialogs owner, Task onYes, Task onNo,
                        Task onCancel) {
        super();
        this.owner = owner;
        this.onYes = onYes;
        this.onNo = onNo;
        this.onCancel = onCancel;
    }

    @Override
    public void onResult(HandlerEvent handlerEvent) {
        // Each branch pairs the answer check with a null check, so an answer whose task is null
        // falls through to checks that cannot match. It then does nothing, as does an answer
        // outside the three values.
        final ClosedAnswer parameters = (ClosedAnswer) handlerEvent;
        if (parameters.getAnswer() == YesNoDialog.Answer.yes
                && onYes != null) {
            onYes.run();
        } else if (parameters.getAnswer() == YesNoDialog.Answer.no
                && onNo != null) {
            onNo.run();
        } else if (parameters.getAnswer() == YesNoDialog.Answer.cancel
                && onCancel != null) {
            onCancel.run();
        }
    }
}
