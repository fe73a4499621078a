/*
 * Click handler for the referral tab button. When referral is not already highlighted, it
 * highlights referral, clears the other three tabs, then forwards the click to the popup's
 * referral listener if one is set.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import android.view.View;

class ReferralTabClickHandler implements View.OnClickListener
{
	final GetMoneyTabs tabs;
	
	ReferralTabClickHandler(GetMoneyTabs tabs)
	{
		this.tabs = tabs;
	}
	  
	@Override
	public void onClick(View v)
	{
    	if (!tabs.referralTab.isActive())
    	{
	    	tabs.referralTab.activate();
	    	
	    	tabs.buyTab.deactivate();
	    	tabs.freeTab.deactivate();
	    	tabs.exchangeTab.deactivate();
	    	
	    	if (tabs.referralListener!=null)
	    	{
	    		tabs.referralListener.onClick(v);
	    	}
    	}
    }
}
