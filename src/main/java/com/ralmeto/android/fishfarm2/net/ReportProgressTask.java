/*
 * Writes one progress value to the countdown when run; PollWaitTask posts one of these after each
 * 50 ms sleep.
 */
package com.ralmeto.android.fishfarm2.net;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class ReportProgressTask extends Task {

    final PollWaitTask waitTask;
    /**
     * A step count, not milliseconds: PollWaitTask passes the elapsed time divided by 50.
     */
    private final int elapsed;

    ReportProgressTask(final PollWaitTask owner, final InjectorBase context, final int elapsedTime) {
        super(context);
        waitTask = owner;
        elapsed = elapsedTime;
    }

    @Override
    protected void execute() {
        this.context.getActivityInjector().getCountdown().getProgress().setValue(this.elapsed);
    }
}
