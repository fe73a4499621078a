/*
 * Does not run the server wait itself. It posts a new ServerWaitTask to the UI runner with a delay
 * of 1, passing its runnables and point through unchanged. ServerWaitTask reaches this task's
 * screen through its parent field.
 */
package com.ralmeto.android.fishfarm2.ui;

import android.graphics.Point;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

/**
 * Posts the server wait step with a short delay.
 */
class SplashDelayedTask extends Task {
    final SplashScreen screen;
    private final Runnable onStart;
    private final Runnable onFinish;
    private final Point point;

    SplashDelayedTask(SplashScreen screen, InjectorBase context, Runnable onStart, Runnable onFinish,
                      Point point) {
        super(context);
        this.screen = screen;
        this.onStart = onStart;
        this.onFinish = onFinish;
        this.point = point;
    }

    @Override
    protected void execute() {
        context.getActivityInjector().getUiRunner().postDelayed(new ServerWaitTask(this, context, onStart, onFinish, point), 1L);
    }
}
