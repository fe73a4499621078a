/*
 * Drives a five-second wait: it sleeps in 50 ms steps, after each sleep posts the step count to
 * the countdown's progress on the main thread, and once the loop ends posts a ResetTask that
 * zeroes the countdown.
 */
package com.ralmeto.android.fishfarm2.net;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class PollWaitTask extends Task {

    final ActionHandler handler;

    PollWaitTask(final ActionHandler owner, final InjectorBase context) {
        super(context);
        handler = owner;
    }

    @Override
    protected void execute() {
        final long timestamp = System.currentTimeMillis();
        final long timeout = timestamp + 5000L;
        // Math.max(1, 50) is always 50, so each sleep lasts 50 ms. Example: after 1200 ms, step is
        // 1200 / 50 = 24, and near the 5000 ms timeout it reaches about 100.
        final long delta = Math.max(1, 50);
        int step;
        // Reports progress until the timeout passes, the clock goes back or the countdown is ready.
        do {
            // An interrupt is swallowed, and the loop carries on until one of its exit conditions
            // holds.
            try {
                Thread.sleep(delta);
            } catch (final InterruptedException ignore) {
            }
            long elapsed = System.currentTimeMillis() - timestamp;
            step = (int) (elapsed / delta);
            this.context.getActivityInjector().getTasks().runOnMainThread(true, new ReportProgressTask(this,
                    this.context, step));
        } while (!((System.currentTimeMillis() >= timeout) || (System.currentTimeMillis() < timestamp)
                || ((Boolean) this.context.getActivityInjector().getCountdown().getReady().getValue())));
        this.context.getActivityInjector().getTasks().runOnMainThread(true, new ResetTask(this, this.context));
    }
}
