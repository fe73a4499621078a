/*
 * Finishes startup, but only if the layout still has the size captured in point; on a mismatch it
 * does nothing. On a match it initialises all screen types, runs onMatch, finishes startup,
 * flushes the surface queue and runs onDone, in that order. Either runnable may be null and is
 * then skipped.
 */
package com.ralmeto.android.fishfarm2.ui;

import android.graphics.Point;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;
import com.ralmeto.android.fishfarm2.ui.screens.ScreenType;

class PointMatchCompletionTask extends Task {
    final SplashScreen screen;
    private final Point point;
    private final Runnable onMatch;
    private final Runnable onDone;

    PointMatchCompletionTask(SplashScreen screen, InjectorBase context, Point point, Runnable onMatch, Runnable onDone) {
        super(context);
        this.screen = screen;
        this.point = point;
        this.onMatch = onMatch;
        this.onDone = onDone;
    }

    @Override
    protected void execute() {
        if (point.equals(context.getMainScreenHolder().getDisplay().getLayout().getSize())) {
            ScreenType.initAll(context);
            if (onMatch != null)
                onMatch.run();
            context.getActivityInjector().getStartup().finish();
            context.getMainScreenHolder().getDisplay().getSurface().getQueue().flush();
            if (onDone != null)
                onDone.run();
        }
    }
}
