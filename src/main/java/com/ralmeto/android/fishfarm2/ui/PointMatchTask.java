/*
 * Enqueues the callback on the display surface queue only when the current layout size still
 * equals the expected point; if the size changed in between, the callback is dropped.
 * SplashScreenTask creates it.
 */
package com.ralmeto.android.fishfarm2.ui;

import android.graphics.Point;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

/**
 * Check if the view size is as expected.
 */
class PointMatchTask extends Task {
    final SplashScreenTask parent;
    private final Point point;
    private final Task callback;

    PointMatchTask(SplashScreenTask splashScreenTask, InjectorBase context, Point point, Task callback) {
        super(context);
        parent = splashScreenTask;
        this.point = point;
        this.callback = callback;
    }

    @Override
    protected void execute() {
        // Point.equals compares x and y, so a 600x1000 point matches only a 600x1000 layout.
        if (point.equals(context.getMainScreenHolder().getDisplay().getLayout().getSize())) {
            context.getMainScreenHolder().getDisplay().getSurface().getQueue().enqueue(callback);
        }
    }
}
