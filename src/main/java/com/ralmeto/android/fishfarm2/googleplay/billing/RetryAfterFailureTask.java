/*
 * Runs once a RetryTask's delay has passed and re-enters PurchaseManager.runWithRetry with the
 * same runnable and an attempt number one higher, which ends the loop once the count passes five.
 */
package com.ralmeto.android.fishfarm2.googleplay.billing;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class RetryAfterFailureTask extends Task {
    final RetryTask parentTask;
    private final int attempt;
    private final Runnable runnable;

    RetryAfterFailureTask(RetryTask parentTask, InjectorBase context, int attempt, Runnable runnable) {
        super(context);
        this.parentTask = parentTask;
        this.attempt = attempt;
        this.runnable = runnable;
    }

    @Override
    protected void execute() {
        // It goes through the failed RetryTask's manager, so the next attempt is again scheduled
        // on the main thread.
        parentTask.manager.runWithRetry(runnable, attempt + 1);
    }
}
