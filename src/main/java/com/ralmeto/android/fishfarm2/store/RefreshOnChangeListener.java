/*
 * Ignores both values and the change flag; every notification just asks the owning store to drain
 * its queued work again.
 */
package com.ralmeto.android.fishfarm2.store;

import com.ralmeto.android.fishfarm2.observable.ChangeListener;

class RefreshOnChangeListener implements ChangeListener<Boolean> {
	final AbstractIapStore owner;
	RefreshOnChangeListener(AbstractIapStore owner) {
		this.owner = owner;
	}
	
	@Override
	public void onChanged(Boolean oldValue, Boolean newValue, boolean valueChanged) {
		owner.refreshPurchases();
	}
}
