/*
 * Click handler for the buy tab button. When buy is not already highlighted, it highlights buy,
 * clears the other three tabs, then forwards the click to the popup's buy listener if one is set.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import android.view.View;

class BuyTabClickHandler implements View.OnClickListener
{
	final GetMoneyTabs tabs;
	
	BuyTabClickHandler(GetMoneyTabs tabs)
	{
		this.tabs = tabs;
	}
	  
	@Override
	public void onClick(View v)
	{
    	if (!tabs.buyTab.isActive())
    	{
	    	tabs.buyTab.activate();
	    	
	    	tabs.freeTab.deactivate();
	    	tabs.exchangeTab.deactivate();
	    	tabs.referralTab.deactivate();
	    	
	    	if (tabs.buyListener!=null)
	    	{
	    		tabs.buyListener.onClick(v);
	    	}
    	}
    }
}
