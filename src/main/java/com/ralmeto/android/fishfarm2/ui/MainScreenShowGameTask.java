package com.ralmeto.android.fishfarm2.ui;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

/**
 * Last step of the splash sequence: runs the caller's resume task, which may be null, then fades
 * the splash into the game.
 */
class MainScreenShowGameTask extends Task {
    final MainScreen screen;
    private final Task resumeTask;

    MainScreenShowGameTask(MainScreen screen, InjectorBase context, Task resumeTask) {
        super(context);
        this.screen = screen;
        this.resumeTask = resumeTask;
    }

    @Override
    protected void execute() {
        if (resumeTask != null)
            resumeTask.run();
        screen.showGame();
    }
}
