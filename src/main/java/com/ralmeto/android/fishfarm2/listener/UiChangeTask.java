/*
 * Task queued by notifyUi; it passes the image key captured at construction to the onState of each
 * UI listener registered in the hub.
 */
package com.ralmeto.android.fishfarm2.listener;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;
import com.ralmeto.android.fishfarm2.ui.bitmapcache.ImageKey;

class UiChangeTask extends Task {

    final ListenerHub hub;
    private final ImageKey value;

    UiChangeTask(ListenerHub hub, InjectorBase game, ImageKey key) {
        super(game);
        this.hub = hub;
        this.value = key;
    }

    @Override
    protected void execute() {

        for (UiListener listener : hub.uiListeners) {

            listener.onState(value);

        }

    }
}
