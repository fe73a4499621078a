package com.ralmeto.android.fishfarm2.ui;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class EmptyStackCheckTask extends Task {
    final GameScreen screen;

    EmptyStackCheckTask(GameScreen screen, InjectorBase injector) {
        super(injector);
        this.screen = screen;
    }

    @Override
    protected void execute() {
        // The stack is read when the task runs, and the HUD is toggled only if it is still
        // empty.
        if (context.getActivityInjector().getScreenManager().getStack().getValue().empty()) {
            screen.toggleHud(false);
        }
    }
}
