/*
 * Base class for on/off add-on store items: subclasses supply an observable enabled flag and a
 * runnable, which may be null when the item has nothing to run.
 */
package com.ralmeto.android.fishfarm2.store;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.ObservableValue;

public abstract class ToggleItem extends StoreItem {

	public ToggleItem(InjectorBase game, String productId, String title,
			String description, String price, int iconRes, boolean enabled, String subtitle) {
		super(game, productId, title, description, price, iconRes, enabled, subtitle);
	}
	public abstract Runnable createRunnable();
	public abstract ObservableValue<Boolean> observeEnabled();
}
