/*
 * Retry task that calls ActionHandler.refreshIfDue again, so the server-timer cooldown check is
 * repeated before any sync is sent.
 */
package com.ralmeto.android.fishfarm2.net;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class RefreshTask extends Task {

    final ActionHandler handler;

    RefreshTask(final ActionHandler owner, final InjectorBase context) {
        super(context);
        handler = owner;
    }

    @Override
    protected void execute() {
        this.handler.refreshIfDue();
    }
}
