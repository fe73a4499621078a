/*
 * Popup-side reaction to a buy tab click: slides the buy view in, fades the exchange, referral and
 * free views out, stores buy as the current tab and then runs the reward-ad step.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import android.view.View;

class BuyTabClickListener implements View.OnClickListener {
	final GetMoneyPopup popup;
	
	BuyTabClickListener(GetMoneyPopup popup) {
		this.popup = popup;
	}
	  
    @Override
    public void onClick(View v) {
    	popup.tryHideTab(PurchaseType.buy);
    	popup.tryShowTab(PurchaseType.exchange);
    	popup.tryShowTab(PurchaseType.referral);
    	popup.tryShowTab(PurchaseType.free);
    	
    	popup.setCurrentType(PurchaseType.buy);
    	popup.inflateLayout();
    }
}
