/*
 * Deferred listener on a tank's size that runs the owning row's callback whenever it is
 * dispatched. The old and new TankSize values and the initial flag are cast but not examined, and
 * nothing happens while the row has no callback, as after detachObservers.
 */
package com.ralmeto.android.fishfarm2.ui.listview.tank;

import com.ralmeto.android.fishfarm2.aquarium.TankSize;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.DeferredListener;

class TankCapacityObserver extends DeferredListener {

    final TankListItem owner;

    TankCapacityObserver(TankListItem owner, InjectorBase injector) {
        super(injector);
        this.owner = owner;
    }

    @Override
    protected void dispatch(Object oldValue, Object newValue, boolean initial) {
        notifyCapacityChanged((TankSize) oldValue, (TankSize) newValue, initial);
    }

    protected void notifyCapacityChanged(TankSize oldValue, TankSize newValue, boolean initial) {
        if (owner.callback != null)
            owner.callback.run();
    }
}
