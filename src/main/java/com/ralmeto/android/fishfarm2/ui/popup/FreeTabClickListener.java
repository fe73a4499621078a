/*
 * Popup-side reaction to a free tab click, which the tab handler forwards only after it has
 * already highlighted free.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import android.view.View;

class FreeTabClickListener implements View.OnClickListener {
	final GetMoneyPopup popup;
	
	FreeTabClickListener(GetMoneyPopup popup) {
		this.popup = popup;
	}
	
	@Override
	public void onClick(View v) {
    	// If the free offer is unlocked, the free view slides in and the other three fade out. If
    	// it is locked, the highlight is reset to the tab stored in game state, which undoes the
    	// free highlight the handler just set.
    	if (!popup.injector.getActivityInjector().getGameState().getEconomy().getFreeOffer().isLocked())
    	{
	    	popup.tryHideTab(PurchaseType.free);
	
	    	popup.tryShowTab(PurchaseType.buy);
	    	popup.tryShowTab(PurchaseType.exchange);
	    	popup.tryShowTab(PurchaseType.referral);
    	}
    	else {
    		popup.tabs.setGetMoneyType(popup.getCurrentType());
    	}
    }
}
