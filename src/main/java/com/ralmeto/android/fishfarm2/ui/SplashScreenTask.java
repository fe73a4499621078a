/*
 * Waits until the splash screen is ready, then runs a PointMatchTask. That task enqueues the
 * callback only if the layout size still equals point.
 */
package com.ralmeto.android.fishfarm2.ui;

import android.graphics.Point;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class SplashScreenTask extends Task {
    final SplashScreen screen;
    private final Point point;
    private final Task callback;

    SplashScreenTask(SplashScreen screen, InjectorBase context, Point point, Task callback) {
        super(context);
        this.screen = screen;
        this.point = point;
        this.callback = callback;
    }


    @Override
    protected void execute() {
        screen.runWhenReady(new PointMatchTask(this, context, point, callback));
    }
}
