/*
 * Listens for changes to the store's add-on list, rebuilds the owning list view's items, and then
 * tells the adapter to redraw. dispatch casts the raw values to lists of ToggleItem; onListChanged
 * ignores both values and reloads on every change.
 */
package com.ralmeto.android.fishfarm2.ui.listview.addons;

import java.util.List;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.DeferredListener;
import com.ralmeto.android.fishfarm2.store.ToggleItem;

class AddOnsDataObserver extends DeferredListener {

    final ListViewAddOns owner;

    AddOnsDataObserver(ListViewAddOns owner, InjectorBase injector) {
        super(injector);
        this.owner = owner;
    }

    @Override
    protected void dispatch(Object oldValue, Object newValue, boolean fromObserver) {
        onListChanged((List<ToggleItem>) oldValue, (List<ToggleItem>) newValue, fromObserver);
    }

    protected void onListChanged(List<ToggleItem> oldValue, List<ToggleItem> newValue, boolean fromObserver) {
        owner.reloadItems();
        owner.adapter.notifyDataSetChanged();
    }
}
