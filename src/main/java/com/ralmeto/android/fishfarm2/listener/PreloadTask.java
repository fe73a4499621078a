/*
 * Task queued through runOnMainThread by the hub's preload method; it calls run2 on each preload
 * listener, in the hash set's unspecified order.
 */
package com.ralmeto.android.fishfarm2.listener;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class PreloadTask extends Task {

    final ListenerHub hub;

    PreloadTask(ListenerHub hub, InjectorBase game) {
        super(game);
        this.hub = hub;
    }

    @Override
    protected void execute() {

        for (ActionListener listener : hub.preloadListeners) {
            listener.run2();
        }

    }
}
