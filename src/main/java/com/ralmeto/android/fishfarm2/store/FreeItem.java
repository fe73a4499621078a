/*
 * Store entry with no product id that grants nothing itself: activate and deactivate both return
 * false, and onActivated shows the game state's free offer instead.
 */
package com.ralmeto.android.fishfarm2.store;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;

public class FreeItem extends StoreItem {
	/**
	 * A null product id makes hasProductId return false for this item.
	 */
	private static final String placeholderUrl = null;

	public FreeItem(InjectorBase game, String title, String description, String price) {
		super(game, placeholderUrl, title, description, price, R.drawable.iapfree, false, "");
	}
	
	@Override
	public boolean activate() {
		return false;
	}

	@Override
	public boolean deactivate() {
		return false;
	}
	
	@Override
	public void onActivated() {
		game.getActivityInjector().getGame().getState().getFreeOffer().show();
	}
}
