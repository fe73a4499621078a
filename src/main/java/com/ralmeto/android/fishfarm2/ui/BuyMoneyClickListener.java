/*
 * Click handler on the upper right status area that opens the money screen as a popup with a
 * buy-type store offer.
 */
package com.ralmeto.android.fishfarm2.ui;

import android.view.View;

import com.ralmeto.android.fishfarm2.ui.screens.ScreenType;
import com.ralmeto.android.fishfarm2.ui.screens.StoreOffer;

class BuyMoneyClickListener implements View.OnClickListener {

	final GameUpperStatusRight right;  

	BuyMoneyClickListener(GameUpperStatusRight right) {
		super();
		this.right = right;
	}

	@Override
	public void onClick(View v) {
		// A new offer and callback are built on each click, so no popup shares state with an
		// earlier one.
		right.injector.getActivityInjector().getPopupManager().open(ScreenType.getMoney, new StoreOffer(false, StoreOffer.OfferType.buy), new BuyMoneyCallback(this), null, ScreenType.getMoney);
	}
}
