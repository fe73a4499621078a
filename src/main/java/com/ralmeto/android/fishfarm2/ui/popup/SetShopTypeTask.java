/*
 * Deferred task that animates the shop in on a category tab with the given water type, but only
 * when the shop's tabs are not already showing that category.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import com.ralmeto.android.fishfarm2.modes.WaterType;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class SetShopTypeTask extends Task {
	private final ItemCategory shopType;
	private final WaterType shopItem;
	final ShopPopup shop;
		
	SetShopTypeTask(ShopPopup shop, InjectorBase injector, ItemCategory shopType, WaterType shopItem) {
		super(injector);
		this.shop = shop;
		this.shopType = shopType;
		this.shopItem = shopItem;
	}

	@Override
	protected void execute() {
		// ItemCategory is an enum, as its unqualified switch cases show, so comparing by reference
		// is enough.
		if (shop.tabs.getShopType() != shopType) {
			shop.animateInTab(shopType, shopItem);
		}
	}
}
