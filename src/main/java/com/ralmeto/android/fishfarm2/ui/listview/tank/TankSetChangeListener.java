/*
 * Deferred listener on the tank Provider: any change of provider, whatever the old and new values,
 * makes the owning list view rebuild its rows through populateItems(false).
 */
package com.ralmeto.android.fishfarm2.ui.listview.tank;

import com.ralmeto.android.fishfarm2.aquarium.Provider;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.DeferredListener;

class TankSetChangeListener extends DeferredListener<Provider> {

	final ListViewTanks listView;
	
	TankSetChangeListener(ListViewTanks listView, InjectorBase injector) {
		super(injector);
		this.listView = listView;
	}

    @Override
    protected void dispatch(Provider oldValue, Provider newValue, boolean direct) {
        onTankSetChanged(oldValue, newValue, direct);
    }

    protected void onTankSetChanged(Provider oldValue, Provider newValue,
			boolean direct) {
    	listView.populateItems(false);
	}

	
}
