/*
 * Redraws an exchange row after any change to the player's currency store, since affordability,
 * and so each side's state, text and button, depends on the balance.
 */
package com.ralmeto.android.fishfarm2.ui.listview.getmoneyexchange;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.DeferredListener;
import com.ralmeto.android.fishfarm2.wallet.Wallet;

class CurrencyRefreshObserver extends DeferredListener {

	final ExchangeItemView view;
	
	CurrencyRefreshObserver(ExchangeItemView view, InjectorBase injector) {
		super(injector);
		this.view = view;
	}

	@Override
	protected void dispatch(Object before, Object after, boolean willRepeat) {
		// The old and new wallets are cast but ignored; the row recomputes everything from the
		// current balance.
		onCurrencyChanged((Wallet)before, (Wallet)after, willRepeat);
	}
	
	protected void onCurrencyChanged(Wallet before, Wallet after, boolean willRepeat) {
		view.updateViews();
	}
}
