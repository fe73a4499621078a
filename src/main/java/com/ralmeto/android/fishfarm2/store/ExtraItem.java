/*
 * Counted store item that credits its amount to the wallet as a CowryAmount on activate and
 * removes the same amount on deactivate, returning true both times.
 */
package com.ralmeto.android.fishfarm2.store;

import com.ralmeto.android.fishfarm2.af.CowryAmount;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;

public class ExtraItem extends CountedItem {
	
	public ExtraItem(InjectorBase game, String productId, String title,
			String description, String price, int bonus, int iconRes, boolean enabled, String subtitle) {
		super(game, productId, title, description, price, bonus, iconRes, enabled, subtitle);
	}

	@Override
	public boolean activate() {
		game.getActivityInjector().getGame().getState().getWallet().add(new CowryAmount(this.getAmount()));
		return true;
	}

	@Override
	public boolean deactivate() {
		// The result is true whatever the wallet does with the removal.
		game.getActivityInjector().getGame().getState().getWallet().remove(new CowryAmount(this.getAmount()));
		return true;
	}
}
