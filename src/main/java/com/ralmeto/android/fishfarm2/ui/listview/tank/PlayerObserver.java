/*
 * Deferred listener on a tank's feed mode, a PublishState value, that runs the owning row's
 * callback whenever it is dispatched. The old and new values and the initial flag are cast but not
 * examined, and nothing happens while the row has no callback, as after detachObservers.
 */
package com.ralmeto.android.fishfarm2.ui.listview.tank;

import com.ralmeto.android.fishfarm2.aquarium.PublishState;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.DeferredListener;

class PlayerObserver extends DeferredListener {

    final TankListItem owner;

    PlayerObserver(TankListItem owner, InjectorBase injector) {
        super(injector);
        this.owner = owner;
    }

    @Override
    protected void dispatch(Object oldValue, Object newValue, boolean initial) {
        notifySelectionChanged((PublishState) oldValue, (PublishState) newValue, initial);
    }

    protected void notifySelectionChanged(PublishState oldValue, PublishState newValue, boolean initial) {
        if (owner.callback != null)
            owner.callback.run();
    }
}
