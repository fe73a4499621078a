/*
 * Refreshes the owning add-on row whenever the item's title, description or price changes. A
 * single instance is registered on all three values. It ignores which value changed and both the
 * old and new values.
 */
package com.ralmeto.android.fishfarm2.ui.listview.addons;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.DeferredListener;

class TitleObserver extends DeferredListener<String> {

    final AddOnItemView owner;

    TitleObserver(AddOnItemView owner, InjectorBase injector) {
        super(injector);
        this.owner = owner;
    }

    @Override
    protected void dispatch(String oldValue, String newValue, boolean fromObserver) {
        onTextChanged(oldValue, newValue, fromObserver);
    }

    protected void onTextChanged(String oldValue, String newValue, boolean fromObserver) {
        owner.refreshItem();
    }

}
