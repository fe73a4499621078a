/*
 * Task queued through runOnMainThread when the hub starts; it calls onReload on each reload
 * listener, in the hash set's unspecified order.
 */
package com.ralmeto.android.fishfarm2.listener;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class ReloadTask extends Task {

    final ListenerHub hub;

    ReloadTask(ListenerHub hub, InjectorBase game) {
        super(game);
        this.hub = hub;
    }

    @Override
    protected void execute() {

        for (ReloadListener listener : hub.reloadListeners) {
            listener.onReload();
        }

    }
}
