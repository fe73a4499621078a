/*
 * Toggle store item for the food add-on, with a fixed thumbnail and built disabled; activate and
 * deactivate switch the add-on's food flag, and observeEnabled exposes that flag for watching.
 */
package com.ralmeto.android.fishfarm2.store;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.injector.base.InjectionException;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.ObservableValue;

public class FoodItem extends ToggleItem {

	public FoodItem(InjectorBase game, String productId, String title,
			String description, String price, String subtitle) {
		super(game, productId, title, description, price, R.drawable.iapfood, false, subtitle);
	}

	@Override
	public boolean activate() {
		// An InjectionException while enabling is caught and ignored, so activate returns true
		// either way.
		try {
			game.getActivityInjector().getAddons().setFoodEnabled(true);
		} catch (InjectionException e) {}
		return true;
	}

	@Override
	public boolean deactivate() {
		game.getActivityInjector().getAddons().setFoodEnabled(false);
		return true;
	}
	/**
	 * No runnable is needed after activation, so this returns null.
	 */
	@Override
	public Runnable createRunnable() {
		return null;
	}
	@Override
	public ObservableValue<Boolean> observeEnabled() {
		return game.getActivityInjector().getAddons().getFoodEnabled();
	}

}
