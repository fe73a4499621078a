/*
 * Deferred listener on the current aquarium Provider that refreshes the upper right status area
 * for the newly chosen aquarium.
 */
package com.ralmeto.android.fishfarm2.ui;

import com.ralmeto.android.fishfarm2.aquarium.Provider;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.DeferredListener;

class RightStatusRefreshListener extends DeferredListener {

	final GameUpperStatusRight right;  

	/**
	 * @param injector Injector base
	 */
	RightStatusRefreshListener(GameUpperStatusRight right, InjectorBase injector) {
		super(injector);
		this.right = right;
	}

	@Override
	protected void dispatch(Object sender, Object args, boolean visible) {
		refreshRight((Provider)sender, (Provider)args, visible);
	}

	protected void refreshRight(Provider oldValue, Provider newValue, boolean visible) {
			// The new Provider must not be null. Its aquarium is passed directly, so no lookup
			// through the tank source is needed.
			right.refreshAquarium(newValue.getValue());
	}
}
