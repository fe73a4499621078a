/*
 * Marks a dialog as showing and modal, then switches screens with no task in either slot.
 */
package com.ralmeto.android.fishfarm2.ui;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class ResetFlagsTask extends Task {
    final MainScreen screen;

    ResetFlagsTask(MainScreen screen, InjectorBase context) {
        super(context);
        this.screen = screen;
    }

    @Override
    protected void execute() {
        // While showing stays true, ConditionalResumeTask does not resume the timer.
        context.getMainScreenHolder().getDisplay().getDialogState().getShowing().set(true);
        context.getMainScreenHolder().getDisplay().getDialogState().getModal().set(true);
        screen.switchScreen((Task) null, (Task) null);
    }
}
