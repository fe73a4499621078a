/*
 * Retry task that calls ActionHandler.pollRefresh again; ActionHandler hands it to the network
 * check when a poll cannot start offline.
 */
package com.ralmeto.android.fishfarm2.net;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class PollTask extends Task {

    final ActionHandler handler;

    PollTask(final ActionHandler owner, final InjectorBase context) {
        super(context);
        handler = owner;
    }

    @Override
    protected void execute() {
        this.handler.pollRefresh();
    }
}
