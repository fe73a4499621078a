/*
 * Deferred listener on the Upgrade-to-Integer map that refreshes the upper right status area for
 * the current aquarium on every change.
 */
package com.ralmeto.android.fishfarm2.ui;

import com.ralmeto.android.fishfarm2.aquarium.Provider;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.DeferredListener;
import com.ralmeto.android.fishfarm2.skills.Upgrade;

import java.util.Map;

class RightStatusMapListener extends DeferredListener {

	final GameUpperStatusRight right;  

	/**
	 * @param injector Injector base
	 */
	RightStatusMapListener(GameUpperStatusRight right, InjectorBase injector) {
		super(injector);
		this.right = right;
	}

	@Override
	@SuppressWarnings("unchecked") 
	protected void dispatch(Object sender, Object args, boolean visible) {
		// The map values are cast to this type but are not read after that.
		refreshFromMap((Map<Upgrade, Integer>)sender, (Map<Upgrade, Integer>)args, visible);
	}

	protected void refreshFromMap(Map<Upgrade, Integer> oldValue, Map<Upgrade, Integer> newValue, boolean visible) {
			// Unlike the per-aquarium listeners, there is no target check, so any map change
			// refreshes whichever aquarium the tank source holds at that moment.
			right.refreshAquarium(((Provider)right.injector.getActivityInjector().getState().getAquariumState().getTankSource().getTankItems().get()).getValue());
	}
}
