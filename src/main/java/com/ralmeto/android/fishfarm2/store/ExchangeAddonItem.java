/*
 * Toggle store item for the exchange add-on, with a fixed thumbnail and built disabled; activate
 * and deactivate switch the add-on's exchange flag, and observeEnabled exposes that flag as an
 * observable value.
 */
package com.ralmeto.android.fishfarm2.store;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.injector.base.InjectionException;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.ObservableValue;

public class ExchangeAddonItem extends ToggleItem {
	
	public ExchangeAddonItem(InjectorBase game, String productId,
			String title, String description, String price, String subtitle) {
		super(game, productId, title, description, price, R.drawable.exchangeaddonthumb, false, subtitle);
	}
	
	@Override
	public boolean activate() {
		// An InjectionException while enabling is swallowed, so activate returns true even if the
		// flag was not set.
		try {
			game.getActivityInjector().getAddons().setExchangeEnabled(true);
		} catch (InjectionException e) {}
		return true;
	}

	@Override
	public boolean deactivate() {
		game.getActivityInjector().getAddons().setExchangeEnabled(false);
		return true;
	}

	/**
	 * This item has no follow-up action, so it returns null.
	 */
	@Override
	public Runnable createRunnable() {
		return null;
	}
	@Override
	public ObservableValue<Boolean> observeEnabled() {
		return game.getActivityInjector().getAddons().getExchangeEnabled();
	}
}
