/*
 * Task that forwards execution to the wrapped task. ViewUtils.fadeIn wraps its start callback in
 * it.
 */
package com.ralmeto.android.fishfarm2.ui.layout;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class RunTaskAction extends Task {
    private final Task wrappedTask;

    RunTaskAction(InjectorBase context, Task wrappedTask) {
        super(context);
        this.wrappedTask = wrappedTask;
    }

    @Override
    protected void execute() {
        wrappedTask.run();
    }
}
