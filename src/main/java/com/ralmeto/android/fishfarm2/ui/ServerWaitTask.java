/*
 * Sets the loading status to waiting for server, then waits until the server step can start. It
 * wires a ServerWaitListener onto the play timer counter for progress. It also wires one
 * ServerConnectListener onto the timer's applied flag, the dialog showing flag and the surface
 * ready flag. Both listeners reach onServerReady in the same argument order, whether it is called
 * here or from the listener.
 */
package com.ralmeto.android.fishfarm2.ui;

import android.graphics.Point;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.progressstate.LoadingStatus;
import com.ralmeto.android.fishfarm2.task.Task;
import com.ralmeto.android.fishfarm2.time.PlayTimer;

class ServerWaitTask extends Task {
    final SplashDelayedTask parent;
    private final Runnable onStart;
    private final Runnable onFinish;
    private final Point point;

    ServerWaitTask(SplashDelayedTask splashDelayedTask, InjectorBase context, Runnable onStart, Runnable onFinish,
                   Point point) {
        super(context);
        parent = splashDelayedTask;
        this.onStart = onStart;
        this.onFinish = onFinish;
        this.point = point;
    }

    @Override
    protected void execute() {
        PlayTimer timer = context.getActivityInjector().getPlayTimer();
        // This status has no progress value; the counter listener supplies progress as the counter
        // changes.
        context.getActivityInjector().getGame().getUiState().getLoadingStatus().set(new LoadingStatus(context, LoadingStatus.LoadingPhase.waitingForServer));
        ServerWaitListener destructable = new ServerWaitListener(this, context);
        ServerConnectListener connectTask = new ServerConnectListener(this, context, onStart, onFinish, destructable,
                point);
        // Listeners are added before the immediate check, so a condition that changes after the
        // check still triggers the listener.
        timer.getCounter().addListener(destructable);
        timer.getApplied().addListener(connectTask);
        context.getMainScreenHolder().getDisplay().getDialogState().getShowing().addListener(connectTask);
        context.getMainScreenHolder().getDisplay().getSurface().getReadyFlag().addListener(connectTask);
        // Start right away if every condition already holds; otherwise the listener starts later.
        if (timer.getApplied().get() && context.getMainScreenHolder().getDisplay().getSurface().getReadyFlag().get() &&
                !context.getMainScreenHolder().getDisplay().getDialogState().getShowing().get())
            parent.screen.onServerReady(onStart, onFinish, connectTask, destructable, connectTask, connectTask, point);
    }
}
