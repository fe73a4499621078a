/*
 * Wallet listener that GetMoneyPopup subscribes to the wallet observable. Each deferred dispatch
 * casts the sender and value to Wallet, then refreshes the popup's subtitle without using either
 * wallet argument.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.DeferredListener;
import com.ralmeto.android.fishfarm2.wallet.Wallet;

class PlayerBalanceListener extends DeferredListener {
	final GetMoneyPopup popup;
	
	PlayerBalanceListener(GetMoneyPopup popup, InjectorBase injector) {
		super(injector);
		this.popup = popup;
	}
	
	@Override 
	protected void dispatch(Object sender, Object value, boolean notUsed) 
	{ 
		// A sender or value that is not a Wallet throws ClassCastException here.
		onChanged((Wallet) sender, (Wallet) value, notUsed); 
	}
	
    protected void onChanged(Wallet sender, Wallet value, boolean notUsed) 
    {
    	popup.updateSubtitle();
    }
}
