/*
 * Click handler for the exchange tab button. When exchange is not already highlighted, it
 * highlights exchange, clears the other three tabs, then forwards the click to the popup's
 * exchange listener if one is set.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import android.view.View;

class ExchangeTabClickHandler implements View.OnClickListener
{
	final GetMoneyTabs tabs;
	
	ExchangeTabClickHandler(GetMoneyTabs tabs)
	{
		this.tabs = tabs;
	}
	  
	@Override
	public void onClick(View v)
	{
    	if (!tabs.exchangeTab.isActive())
    	{
	    	tabs.exchangeTab.activate();
	    	
	    	tabs.buyTab.deactivate();
	    	tabs.freeTab.deactivate();
	    	tabs.referralTab.deactivate();
	    	
	    	if (tabs.exchangeListener!=null)
	    	{
	    		tabs.exchangeListener.onClick(v);
	    	}
    	}
    }
}
