package com.ralmeto.android.fishfarm2.ui;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.DeferredListener;
import com.ralmeto.android.fishfarm2.wallet.Wallet;
import com.ralmeto.android.fishfarm2.ui.text2.UiTextFormatter;

class RightStatusInfoListener extends DeferredListener {

	final GameUpperStatusRight right;  

	/**
	 * @param injector Injector base
	 */
	RightStatusInfoListener(GameUpperStatusRight right, InjectorBase injector) {
		super(injector);
		this.right = right;
	}

	@Override
	protected void dispatch(Object sender, Object args, boolean visible) {
		updateInfo((Wallet)sender, (Wallet)args, visible);
	}

	protected void updateInfo(Wallet oldValue, Wallet newValue, boolean visible) {
		// Both balances are read on every change. Coins use the coin format and cowries the cowry
		// format.
		right.coinsText.setText(UiTextFormatter.coinsText(right.injector,newValue.getCoinBalance().getAmount()));
		right.cowriesText.setText(UiTextFormatter.cowriesText(right.injector,newValue.getCowryBalance().getAmount()));

	}
}
