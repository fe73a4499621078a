/*
 * Runs one attempt of a queued billing operation. If that attempt throws an IllegalStateException,
 * it posts a RetryAfterFailureTask after the manager's random delay. Any other exception is not
 * caught here.
 */
package com.ralmeto.android.fishfarm2.googleplay.billing;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class RetryTask extends Task {
    final PurchaseManager manager;
    private final Runnable runnable;
    private final int attempt;

    RetryTask(PurchaseManager manager, InjectorBase context, Runnable runnable, int attempt) {
        super(context);
        this.manager = manager;
        this.runnable = runnable;
        this.attempt = attempt;
    }

    @Override
    protected void execute() {

        try {
            runnable.run();
        } catch (IllegalStateException e) {
            // The unchanged attempt number is passed on, and RetryAfterFailureTask adds the one.
            context.getActivityInjector().getScheduler().postDelayed(new RetryAfterFailureTask(this, context, attempt, runnable), manager.nextRandomDelay());
        }
    }
}
