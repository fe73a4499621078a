/*
 * Observer shared by one shop row for its item's title, description and price; a change to any of
 * them makes the owning ShopItemView refresh its whole row.
 */
package com.ralmeto.android.fishfarm2.ui.listview.getmoneybuy;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.DeferredListener;

class DescriptionObserver extends DeferredListener {
	final ShopItemView shopItemView;
	DescriptionObserver(ShopItemView shopItemView, InjectorBase injector) {
		super(injector);
		this.shopItemView = shopItemView;
	}

	@Override
	protected void dispatch(Object oldValue, Object newValue, boolean viewAttached) {
		this.refreshDescription((String) oldValue, (String) newValue, viewAttached);
	}
	

	/**
	 * Both values are ignored, because refreshItem rereads all texts itself.
	 */
	protected void refreshDescription(String oldValue, String newValue, boolean viewAttached) {
		this.shopItemView.refreshItem();
	}
}
