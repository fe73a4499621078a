/*
 * Deferred listener on a list of aquariums: any change, whatever its old and new lists, makes the
 * owning list view rebuild its rows through populateItems(false).
 */
package com.ralmeto.android.fishfarm2.ui.listview.tank;

import java.util.List;

import com.ralmeto.android.fishfarm2.aquarium.Aquarium;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.DeferredListener;

class TankListRefreshListener extends DeferredListener<List<Aquarium>> {

	final ListViewTanks listView;
	
	TankListRefreshListener(ListViewTanks listView, InjectorBase injector) {
		super(injector);
		this.listView = listView;
	}

    @Override
    protected void dispatch(List<Aquarium> oldValue, List<Aquarium> newValue, boolean direct) {
        onTankListRefreshed(oldValue, newValue, direct);
    }

    protected void onTankListRefreshed(List<Aquarium> oldValue, List<Aquarium> newValue,
			boolean direct) {
    	listView.populateItems(false);
	}

	
}
