/*
 * Zeroes the countdown's remaining time, with false as the second argument; PollWaitTask posts it
 * to the main thread once its wait loop ends, the same result as startWait's offline branch.
 */
package com.ralmeto.android.fishfarm2.net;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;
import com.ralmeto.android.fishfarm2.time.TimeValue;

class ResetTask extends Task {

    final PollWaitTask waitTask;

    ResetTask(final PollWaitTask owner, final InjectorBase context) {
        super(context);
        waitTask = owner;
    }

    @Override
    protected void execute() {
        this.context.getActivityInjector().getCountdown().setRemaining(new TimeValue(0), false);
    }
}
