/*
 * When run, this task queues an ItemUseTask on the main thread for the same popup element. That
 * second task detaches the element from the game frame and has its type cache it.
 */
package com.ralmeto.android.fishfarm2.ui;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;
import com.ralmeto.android.fishfarm2.ui.popupbase.PopupView;

class ScheduleItemOpenTask extends Task {
    final GameScreen screen;
    private final PopupView element;

    ScheduleItemOpenTask(GameScreen screen, InjectorBase injector, PopupView element) {
        super(injector);
        this.screen = screen;
        this.element = element;
    }

    @Override
    protected void execute() {
        context.getActivityInjector().getScheduler().runOnMainThread(false, new ItemUseTask(this, context, element));
    }
}
