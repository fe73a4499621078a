/*
 * Click handler for a row's purchase button that buys the row's current item; reading the item at
 * click time keeps recycled rows correct.
 */
package com.ralmeto.android.fishfarm2.ui.listview.getmoneybuy;

import android.view.View;

class PurchaseClickListener implements View.OnClickListener {
	final ShopItemView shopItemView;
	PurchaseClickListener(ShopItemView shopItemView) {
		this.shopItemView = shopItemView;
	}
	
	@Override
	public void onClick(View view) {
		this.shopItemView.item.buy(this.shopItemView.injector);
	}
}
