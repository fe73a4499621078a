/*
 * Popup-side reaction to an exchange tab click: slides the exchange view in, fades the buy, free
 * and referral views out and stores exchange as the current tab.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import android.view.View;

class ExchangeTabClickListener implements View.OnClickListener {
	final GetMoneyPopup popup;
	
	ExchangeTabClickListener(GetMoneyPopup popup) {
		this.popup = popup;
	}
	
	@Override
	public void onClick(View v) {
    	popup.tryHideTab(PurchaseType.exchange);

    	popup.tryShowTab(PurchaseType.buy);
    	popup.tryShowTab(PurchaseType.free);
    	popup.tryShowTab(PurchaseType.referral);
    	
    	popup.setCurrentType(PurchaseType.exchange);
    }
}
