/*
 * Deferred listener on a list of friend tank loaders that rebuilds the tank list whenever that
 * list changes, by calling populateItems(false) on the owning list view; the old and new values
 * and the direct flag are ignored.
 */
package com.ralmeto.android.fishfarm2.ui.listview.tank;

import java.util.List;

import com.ralmeto.android.fishfarm2.friends.FriendTankLoader;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.DeferredListener;

class TankListChangeListener extends DeferredListener<List<FriendTankLoader>> {

	final ListViewTanks listView;
	
	TankListChangeListener(ListViewTanks listView, InjectorBase injector) {
		super(injector);
		this.listView = listView;
	}

    @Override
    protected void dispatch(List<FriendTankLoader> oldValue, List<FriendTankLoader> newValue, boolean direct) {
        onTankListChanged(oldValue, newValue, direct);
    }

    protected void onTankListChanged(List<FriendTankLoader> oldValue, List<FriendTankLoader> newValue,
			boolean direct) {
    	listView.populateItems(false);
	}

	
}
