/*
 * Clears the world's current selection when the task runs. It reaches the game through the
 * injector the task was built with; the stored screen is not read.
 */
package com.ralmeto.android.fishfarm2.ui;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class ClearSelectionTask extends Task {
    final GameScreen screen;

    ClearSelectionTask(GameScreen screen, InjectorBase injector) {
        super(injector);
        this.screen = screen;
    }

    @Override
    protected void execute() {
        context.getActivityInjector().getGame().getWorld().getSelection().clear();
    }
}
