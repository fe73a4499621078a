/*
 * Created by ShowPanelTask and run on the main thread. A null callback is skipped; otherwise the
 * callback's run method is called directly from inside this task.
 */
package com.ralmeto.android.fishfarm2.ui;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

/**
 * Runs the callback task, if one was given.
 */
class RunOptionalCallbackTask extends Task {
    final ShowPanelTask parent;
    private final Task callback;

    RunOptionalCallbackTask(ShowPanelTask parent, InjectorBase context, Task callback) {
        super(context);
        this.parent = parent;
        this.callback = callback;
    }

    @Override
    protected void execute() {
        if (callback != null)
            callback.run();
    }
}
