/*
 * Resumes the player's timer unless resuming is skipped. With skipCheck false and no dialog
 * showing, the timer resumes; with skipCheck true, or with a dialog showing, nothing happens.
 */
package com.ralmeto.android.fishfarm2.ui;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class ConditionalResumeTask extends Task {
    final MainScreen screen;
    private final boolean skipCheck;

    ConditionalResumeTask(MainScreen screen, InjectorBase context, boolean skipCheck) {
        super(context);
        this.screen = screen;
        this.skipCheck = skipCheck;
    }

    @Override
    protected void execute() {
        if (!skipCheck && !context.getMainScreenHolder().getDisplay().getDialogState().getShowing().get())
            context.getActivityInjector().getGame().getPlayer().getTimer().resume();
    }
}
