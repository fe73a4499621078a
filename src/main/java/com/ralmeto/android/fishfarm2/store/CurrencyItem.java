/*
 * Store item that adds its amount to the game state's currency on activate and subtracts it on
 * deactivate, reporting success both times.
 */
package com.ralmeto.android.fishfarm2.store;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.wallet.XorInt;

public class CurrencyItem extends CountedItem {
	public CurrencyItem(InjectorBase game, String productId, String title,
			String description, String price, int bonus, int iconRes, boolean enabled, String subtitle) {
		super(game, productId, title, description, price, bonus, iconRes, enabled, subtitle);
	}
	
	@Override
	public boolean activate() {
		// Decodes the stored XorInt, adds the amount and stores a newly encoded XorInt; with 100
		// held and an amount of 50, the new value is 150.
		game.getActivityInjector().getGame().getState().getCurrency().setValue(new XorInt(game.getActivityInjector().getGame().getState().getCurrency().getValue().decode() + this.getAmount()));
		return true;
	}

	@Override
	public boolean deactivate() {
		// No floor is applied here, so the subtraction can go below zero.
		game.getActivityInjector().getGame().getState().getCurrency().setValue(new XorInt(game.getActivityInjector().getGame().getState().getCurrency().getValue().decode() - this.getAmount()));
		return true;
	}

}
