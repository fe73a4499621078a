/*
 * Deferred listener on a tank's water type that runs the owning row's callback whenever it is
 * dispatched. The old and new WaterType values and the initial flag are cast but not examined, and
 * nothing happens while the row has no callback, as after detachObservers.
 */
package com.ralmeto.android.fishfarm2.ui.listview.tank;

import com.ralmeto.android.fishfarm2.aquarium.WaterType;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.DeferredListener;

class TankStateObserver extends DeferredListener {

    final TankListItem owner;

    TankStateObserver(TankListItem owner, InjectorBase injector) {
        super(injector);
        this.owner = owner;
    }

    @Override
    protected void dispatch(Object oldValue, Object newValue, boolean initial) {
        notifyStateChanged((WaterType) oldValue, (WaterType) newValue, initial);
    }

    protected void notifyStateChanged(WaterType oldValue, WaterType newValue, boolean initial) {
        if (owner.callback != null)
            owner.callback.run();
    }
}
