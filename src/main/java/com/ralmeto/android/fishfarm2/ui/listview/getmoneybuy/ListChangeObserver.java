/*
 * Listener on the store's item list that rebuilds the shop list whenever that list changes.
 */
package com.ralmeto.android.fishfarm2.ui.listview.getmoneybuy;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.DeferredListener;
import com.ralmeto.android.fishfarm2.store.StoreItem;

import java.util.List;

class ListChangeObserver extends DeferredListener {
	final ListViewGetMoneyBuy listView;
	ListChangeObserver(ListViewGetMoneyBuy listView, InjectorBase injector) {
		super(injector);
		this.listView = listView;
	}

	@Override
	protected void dispatch(Object oldValue, Object newValue, boolean viewAttached) {
		this.refreshItems((List<StoreItem>) oldValue, (List<StoreItem>) newValue, viewAttached);
	}
	

	/**
	 * Both values are ignored, since reloadItems reads the store's current list itself; the
	 * explicit notify makes the ListView redraw after the rebuild.
	 */
	protected void refreshItems(List<StoreItem> oldValue, List<StoreItem> newValue, boolean viewAttached) {
		this.listView.reloadItems();
		this.listView.adapter.notifyDataSetChanged();
	}
}
