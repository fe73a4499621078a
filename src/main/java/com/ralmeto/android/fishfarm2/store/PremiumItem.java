/*
 * Counted store item that adds its amount to the wallet as a CoinAmount on activate and removes it
 * on deactivate, returning true both times.
 */
package com.ralmeto.android.fishfarm2.store;

import com.ralmeto.android.fishfarm2.af.CoinAmount;
import com.ralmeto.android.fishfarm2.af.CowryAmount;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;

public class PremiumItem extends CountedItem {
	
	public PremiumItem(InjectorBase game, String productId, String title,
			String description, String price, int bonus, int iconRes, boolean enabled, String subtitle) {
		super(game, productId, title, description, price, bonus, iconRes, enabled, subtitle);
	}

	@Override
	public boolean activate() {
		game.getActivityInjector().getGame().getState().getWallet().add(new CoinAmount(this.getAmount()));
		return true;
	}

	@Override
	public boolean deactivate() {
		// The same amount is removed as was added, so a deactivate undoes one activate.
		game.getActivityInjector().getGame().getState().getWallet().remove(new CoinAmount(this.getAmount()));
		return true;
	}
}
