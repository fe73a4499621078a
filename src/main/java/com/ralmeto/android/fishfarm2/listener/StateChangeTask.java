/*
 * Task queued by notifyState; it hands the store captured at construction to each state listener,
 * so listeners get that store even though delivery happens later on the main thread.
 */
package com.ralmeto.android.fishfarm2.listener;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.prefs.ValueStore;
import com.ralmeto.android.fishfarm2.task.Task;

class StateChangeTask extends Task {

    final ListenerHub hub;
    private final ValueStore store;

    StateChangeTask(ListenerHub hub, InjectorBase game, ValueStore store) {
        super(game);
        this.hub = hub;
        this.store = store;
    }

    @Override
    protected void execute() {

        for (StateListener listener : hub.stateListeners) {

            listener.onState(store);

        }

    }
}
