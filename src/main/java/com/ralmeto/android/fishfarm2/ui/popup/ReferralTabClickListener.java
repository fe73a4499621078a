/*
 * Popup-side reaction to a referral tab click: slides the referral view in, fades the buy,
 * exchange and free views out and stores referral as the current tab.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import android.view.View;

class ReferralTabClickListener implements View.OnClickListener {
	final GetMoneyPopup popup;
	
	ReferralTabClickListener(GetMoneyPopup popup) {
		this.popup = popup;
	}
	  
    @Override
    public void onClick(View v) {
    	popup.tryHideTab(PurchaseType.referral);
    	popup.tryShowTab(PurchaseType.buy);
    	popup.tryShowTab(PurchaseType.exchange);
    	popup.tryShowTab(PurchaseType.free);
    	
    	popup.setCurrentType(PurchaseType.referral);
    }
}
