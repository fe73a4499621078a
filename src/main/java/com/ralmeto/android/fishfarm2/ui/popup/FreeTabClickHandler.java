/*
 * Click handler for the free tab button. When free is not already highlighted, it highlights free,
 * clears the other three tabs, then forwards the click to the popup's free listener if one is set.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import android.view.View;

class FreeTabClickHandler implements View.OnClickListener
{
	final GetMoneyTabs tabs;
	
	FreeTabClickHandler(GetMoneyTabs tabs)
	{
		this.tabs = tabs;
	}
	  
	@Override
	public void onClick(View v)
	{
    	if (!tabs.freeTab.isActive())
    	{
	    	tabs.freeTab.activate();
	    	
	    	tabs.buyTab.deactivate();
	    	tabs.exchangeTab.deactivate();
	    	tabs.referralTab.deactivate();
	    	
	    	if (tabs.freeListener!=null)
	    	{
	    		tabs.freeListener.onClick(v);
	    	}
    	}
    }
}
