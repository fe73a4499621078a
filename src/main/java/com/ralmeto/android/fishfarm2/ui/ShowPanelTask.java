/*
 * Hands the optional onComplete task to the UI runner to run on the main thread. It is wrapped in
 * RunOptionalCallbackTask so that a null onComplete is skipped.
 */
package com.ralmeto.android.fishfarm2.ui;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class ShowPanelTask extends Task {
    final MainScreen screen;
    private final Task onComplete;

    ShowPanelTask(MainScreen screen, InjectorBase context, Task onComplete) {
        super(context);
        this.screen = screen;
        this.onComplete = onComplete;
    }

    @Override
    protected void execute() {
        context.getActivityInjector().getUiRunner().runOnMainThread(true, new RunOptionalCallbackTask(this, context, onComplete));
    }
}
