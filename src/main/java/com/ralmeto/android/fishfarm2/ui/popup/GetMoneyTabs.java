/*
 * Bottom tab bar for GetMoneyPopup with four ButtonTabBlue buttons, one per PurchaseType. Each
 * button's click handler changes the highlight and then calls the listener the popup registered
 * through setTabClickListener. setGetMoneyType sets the highlight directly and getGetMoneyType
 * reads it back. The free and referral buttons are hidden when their offers are disabled in the
 * economy.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.ui.reusable.ButtonTabBlue;

public class GetMoneyTabs extends BaseListPopup
{
	ButtonTabBlue buyTab;
	ButtonTabBlue exchangeTab;
	ButtonTabBlue freeTab;
	ButtonTabBlue referralTab;
	/**
	 * Popup-side listeners; each is called by its tab handler only after that tab has become
	 * highlighted. Each stays null until setTabClickListener sets it.
	 */
	OnClickListener buyListener;
	OnClickListener exchangeListener;
	OnClickListener freeListener;
	OnClickListener referralListener;

	public GetMoneyTabs(Context context) {
		super(context);
	}

	@Override
	public void applyLayout(Resources resources, Point targetScreenSize) {
		super.applyLayout(resources, targetScreenSize);
		buyTab.applyLayout(resources, targetScreenSize);
		freeTab.applyLayout(resources, targetScreenSize);
		exchangeTab.applyLayout(resources, targetScreenSize);
		referralTab.applyLayout(resources, targetScreenSize);
	}
	
	@Override
	public void setInjector(InjectorBase injector) {
		super.setInjector(injector);
		buyTab.setInjector(injector);
		freeTab.setInjector(injector);
		exchangeTab.setInjector(injector);
		referralTab.setInjector(injector);
		
		// Hides the referral tab when the referral offer is disabled; nothing here makes it
		// visible again.
		if (!this.injector.getActivityInjector().getGameState().getEconomy().getReferralOffer().isEnabled())
		{
			referralTab.setVisibility(View.GONE);
		}
	}

	@Override
	protected void initViews() 
	{
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.popup_getmoney_bottomcontent, this);
	}
	
	@Override
	protected void initListeners() 
	{
		// findViewById only finds these buttons after initViews has inflated the bottom-content
		// layout into this view.
		buyTab = (ButtonTabBlue) findViewById(R.id.popup_getmoney_bottomcontent_buy);
    	freeTab = (ButtonTabBlue) findViewById(R.id.popup_getmoney_bottomcontent_free);
    	exchangeTab = (ButtonTabBlue) findViewById(R.id.popup_getmoney_bottomcontent_exchange);
    	referralTab = (ButtonTabBlue) findViewById(R.id.popup_getmoney_bottomcontent_referral);
	}

    @Override
	protected void onInjectorSet()
    {
		// Shows or hides the free tab from the free offer's enabled flag each time an injector is
		// set.
		if (!injector.getActivityInjector().getGameState().getEconomy().getFreeOffer().isEnabled())
		{
			freeTab.setVisibility(View.GONE);
		}
		else {
			freeTab.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void initData() 
	{
		// Depends on the buttons already found in initListeners.
		buyTab.setOnClickListener(new BuyTabClickHandler(this));
    	freeTab.setOnClickListener(new FreeTabClickHandler(this));
    	exchangeTab.setOnClickListener(new ExchangeTabClickHandler(this));
    	referralTab.setOnClickListener(new ReferralTabClickHandler(this));
	}

	public void setGetMoneyType(PurchaseType type)
	{
		// Activates one button and deactivates the other three; buy reaches the default branch. A
		// null type throws NullPointerException from the switch.
		switch (type)
    	{
	    	case exchange :
	    		exchangeTab.activate();
	    		freeTab.deactivate();
	    		buyTab.deactivate();
	    		referralTab.deactivate();
	    		break;
	    		
	    	case free :
	    		freeTab.activate();
	    		exchangeTab.deactivate();
	    		buyTab.deactivate();
	    		referralTab.deactivate();
	    		break;
	    		
	    	case referral :
	    		referralTab.activate();
	    		exchangeTab.deactivate();
	    		freeTab.deactivate();
	    		buyTab.deactivate();
	    		break;
	    	
	    	default:
				buyTab.activate();
				freeTab.deactivate();
	    		exchangeTab.deactivate();
	    		referralTab.deactivate();
	    		break;
    	}
	}

	public PurchaseType getGetMoneyType()
	{
		// Checks buy, free, exchange and referral in that order and returns the first highlighted
		// one, or null when none is highlighted.
		return (buyTab.isActive()) ? PurchaseType.buy : (freeTab.isActive()) ? PurchaseType.free : (exchangeTab.isActive()) ? PurchaseType.exchange : (referralTab.isActive()) ? PurchaseType.referral : null;
	}
	
	public void setTabClickListener(PurchaseType type, OnClickListener listener)
	{
		// Exchange is the default branch, so any type not listed above also stores into
		// exchangeListener.
		switch (type)
		{
			case buy :
				buyListener = listener;
				break;
				
			case free :
				freeListener = listener;
				break;

			case referral :
				referralListener = listener;
				break;

			default :
				exchangeListener = listener;
				break;
		}
	}
}
