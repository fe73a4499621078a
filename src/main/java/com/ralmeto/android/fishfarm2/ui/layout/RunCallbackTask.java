/*
 * Task whose execution runs the wrapped task. ViewUtils.fadeIn uses it as the fade-in end action.
 */
package com.ralmeto.android.fishfarm2.ui.layout;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class RunCallbackTask extends Task {
    private final Task wrappedTask;

    RunCallbackTask(InjectorBase context, Task wrappedTask) {
        super(context);
        this.wrappedTask = wrappedTask;
    }

    @Override
    protected void execute() {
        wrappedTask.run();
    }
}
