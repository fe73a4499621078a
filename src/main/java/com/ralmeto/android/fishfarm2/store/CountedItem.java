/*
 * Base class for store items that carry a fixed quantity; the quantity is set once at
 * construction, and subclasses read it through getAmount to grant or take back that many units.
 */
package com.ralmeto.android.fishfarm2.store;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;

public abstract class CountedItem extends StoreItem {

	public CountedItem(InjectorBase game, String productId, String title,
			String description, String price, int amount, int iconRes, boolean enabled, String subtitle) {
		super(game, productId, title, description, price, iconRes, enabled, subtitle);
		this.amount = amount;
	}
	
	protected int getAmount() {
		return amount;
	}
	
	private int amount;

}
