/*
 * Click handler that switches the shop category to decorations and then opens the shop screen as a
 * popup.
 */
package com.ralmeto.android.fishfarm2.ui;

import android.view.View;

import com.ralmeto.android.fishfarm2.ui.screens.ProgressState;
import com.ralmeto.android.fishfarm2.ui.screens.ScreenType;
import com.ralmeto.android.fishfarm2.ui.popup.ItemCategory;

class ShopDecoClickListener implements View.OnClickListener {
	final GameUpperStatusRight right;  

	ShopDecoClickListener(GameUpperStatusRight right) {
		super();
		this.right = right;
	}

	@Override
	public void onClick(View v) {
		// The category is stored before the popup opens, so the shop starts on decorations.
		right.injector.getActivityInjector().getState().getUiState().getShopCategory().set(ItemCategory.deco);
		// The same shop screen as the creature button; only the stored category differs.
		right.injector.getActivityInjector().getPopupManager().open(ScreenType.shop, new ProgressState(), new ShopDecoCallback(this), null, ScreenType.shop);
	}
}
