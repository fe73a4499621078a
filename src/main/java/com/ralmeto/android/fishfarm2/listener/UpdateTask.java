/*
 * Task queued by the hub's refresh, which broadcastEvent and onFishDied call; it runs onTick on
 * each tick listener in unspecified order.
 */
package com.ralmeto.android.fishfarm2.listener;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class UpdateTask extends Task {

    final ListenerHub hub;

    UpdateTask(ListenerHub hub, InjectorBase game) {
        super(game);
        this.hub = hub;
    }

    @Override
    protected void execute() {

        for (TickListener listener : hub.tickListeners) {

            listener.onTick();

        }

    }
}
