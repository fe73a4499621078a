/*
 * Deferred task that animates the shop out of a category tab, and does so only when the tabs still
 * show that same category; SetShopTypeTask applies the opposite condition.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import com.ralmeto.android.fishfarm2.modes.WaterType;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class ShowShopTypeTask extends Task {
	private final ItemCategory shopType;
	private final WaterType shopItem;
	final ShopPopup shop;

	ShowShopTypeTask(ShopPopup shop, InjectorBase injector, ItemCategory shopType, WaterType shopItem) {
		super(injector);
		this.shop = shop;
		this.shopType = shopType;
		this.shopItem = shopItem;
	}

	@Override
	protected void execute() {
		if (shop.tabs.getShopType() == shopType) {
			shop.animateOutTab(shopType, shopItem);
		}
	}
}
