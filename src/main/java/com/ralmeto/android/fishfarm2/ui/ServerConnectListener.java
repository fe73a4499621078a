/*
 * Starts the server step once three conditions hold together: the display surface is ready, the
 * play timer is applied and no dialog is showing. ServerWaitTask registers it on each of those
 * observables, so any change re-checks all three and starts when the last one is met.
 */
package com.ralmeto.android.fishfarm2.ui;

import android.graphics.Point;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.ChangeListener;
import com.ralmeto.android.fishfarm2.observable.DeferredListener;

class ServerConnectListener extends DeferredListener {
    final ServerWaitTask parent;
    private final Runnable onStart;
    private final Runnable onFinish;
    private final ChangeListener connection;
    private final Point point;

    ServerConnectListener(ServerWaitTask serverWaitTask, InjectorBase context, Runnable onStart, Runnable onFinish,
                          ChangeListener connection, Point point) {
        super(context);
        parent = serverWaitTask;
        this.onStart = onStart;
        this.onFinish = onFinish;
        this.connection = connection;
        this.point = point;
    }

    @Override
    protected void dispatch(Object theOld, Object theNew, boolean initialCall) {
        tryStart((Boolean) theOld, (Boolean) theNew, initialCall);
    }

    protected void tryStart(Boolean theOld, Boolean theNew, boolean initialCall) {
        // This is the same test ServerWaitTask runs at once. The call passes this listener in
        // three places and the waiting listener as connection, matching that task's call.
        if (parent.parent.screen.injector.getMainScreenHolder().getDisplay().getSurface().getReadyFlag().get()
                && parent.parent.screen.injector.getActivityInjector().getPlayTimer().getApplied().get() &&
                !parent.parent.screen.injector.getMainScreenHolder().getDisplay().getDialogState().getShowing().get())
            parent.parent.screen.onServerReady(onStart, onFinish, this, connection, this, this, point);
    }
}
