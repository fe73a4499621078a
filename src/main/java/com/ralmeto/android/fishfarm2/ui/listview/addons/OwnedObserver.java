/*
 * Reacts to changes in an add-on's enabled state by refreshing the owning row, so its button and
 * teaser follow ownership. Both the old and new values are ignored, and any change triggers the
 * same full refresh.
 */
package com.ralmeto.android.fishfarm2.ui.listview.addons;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.DeferredListener;

class OwnedObserver extends DeferredListener<Boolean> {

    final AddOnItemView owner;

    OwnedObserver(AddOnItemView owner, InjectorBase injector) {
        super(injector);
        this.owner = owner;
    }

    @Override
    protected void dispatch(Boolean oldValue, Boolean newValue, boolean fromObserver) {
        onOwnedChanged(oldValue, newValue, fromObserver);
    }

    protected void onOwnedChanged(Boolean oldValue, Boolean newValue, boolean fromObserver) {
        owner.refreshItem();
    }

}
