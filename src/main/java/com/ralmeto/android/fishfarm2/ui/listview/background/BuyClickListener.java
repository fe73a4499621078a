/*
 * Handles the buy button of a background row. On okay it opens the shop purchase dialog with the
 * price and name and hands it a PurchaseCallback. On notEnoughFunds it shows the not-enough-funds
 * dialog. Any other status does nothing.
 */
package com.ralmeto.android.fishfarm2.ui.listview.background;

import android.view.View;

import com.ralmeto.android.fishfarm2.ui.listview.PurchasableElement;
import com.ralmeto.android.fishfarm2.ui.screens.ScreenType;

class BuyClickListener implements View.OnClickListener {

	final BackgroundItemView itemView;
	
	BuyClickListener(BackgroundItemView itemView) {
		this.itemView = itemView;
	}
	
	@Override
	public void onClick(View v) {
		if (itemView.description != null) {
			// Status is computed at click time, so changes in funds, level or tank since the row
			// was drawn are taken into account.
			if (itemView.description.getStatus(itemView.injector)==PurchasableElement.PurchaseStatus.okay) {
				itemView.injector.getActivityInjector().getDialogs().showPurchaseDialog(
						itemView.description.getCollectionItem(),
						itemView.description.getDisplayName(),
						new PurchaseCallback(this, itemView.injector), null, null, ScreenType.shop);
			} else if (itemView.description.getStatus(itemView.injector)==PurchasableElement.PurchaseStatus.notEnoughFunds) {
				itemView.injector.getActivityInjector().getDialogs().showNotEnoughFunds();
			}
		}
	}
	
}
