/*
 * List element wrapping one StoreItem: its getters read the current title, description and price
 * values, and buy either starts a purchase or shows the purchase status.
 */
package com.ralmeto.android.fishfarm2.ui.listview.getmoneybuy;

import com.ralmeto.android.fishfarm2.actions.ThumbnailKey;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.ChangeListener;
import com.ralmeto.android.fishfarm2.store.PurchaseStatus;
import com.ralmeto.android.fishfarm2.store.StoreItem;
import com.ralmeto.android.fishfarm2.ui.listview.ListElement;

public class ShopItem extends ListElement {
	StoreItem storeItem;
	
	public ShopItem(StoreItem item) {
		this.storeItem = item;
	}
	
	public String getName() {
		return this.storeItem.getTitle().getValue();
	}
	
	public String getComment() {
		return this.storeItem.getDescription().getValue();
	}
	
	public String getPrice() {
		return this.storeItem.getPrice().getValue();
	}
	
	/**
	 * One listener goes on all three values, so a change to any of them reaches it; removeObserver
	 * must be given the same instance.
	 */
	public void addObserver(ChangeListener<String> listener) {
		this.storeItem.getDescription().addListener(listener);
		this.storeItem.getTitle().addListener(listener);
		this.storeItem.getPrice().addListener(listener);
	}
	
	public void removeObserver(ChangeListener<String> listener) {
		this.storeItem.getDescription().removeListener(listener);
		this.storeItem.getTitle().removeListener(listener);
		this.storeItem.getPrice().removeListener(listener);
	}

	public void buy(InjectorBase injector) {
		if (storeItem != null) {
			PurchaseStatus purchaseStatus = (PurchaseStatus) injector.getActivityInjector().getStore().getPurchaseStatus().getValue();
			
			// items with a product id show the purchase status while purchases are not available
			if (this.storeItem.hasProductId() && !purchaseStatus.getState().isOkay()) {
				injector.getActivityInjector().getDialogs().show(purchaseStatus);
			} else {
				injector.getActivityInjector().getStore().purchase(storeItem);
			}
		}
	}

	/**
	 * Used by ShopItemView.createThumbnail to build the row's thumbnail key from the store item.
	 */
	public ThumbnailKey createBuyAction(InjectorBase injector) {
		return storeItem.createButton(injector);
	}
}
