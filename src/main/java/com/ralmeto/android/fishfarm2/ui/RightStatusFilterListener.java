/*
 * Deferred listener on one aquarium's TankSize that refreshes the upper right status area while
 * that aquarium is the current one.
 */
package com.ralmeto.android.fishfarm2.ui;

import com.ralmeto.android.fishfarm2.aquarium.Aquarium;
import com.ralmeto.android.fishfarm2.aquarium.Provider;
import com.ralmeto.android.fishfarm2.aquarium.TankSize;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.DeferredListener;

class RightStatusFilterListener extends DeferredListener {

	final GameUpperStatusRight right;  
	/**
	 * Aquarium this listener watches, checked by reference against the current aquarium.
	 */
	private final Aquarium target;

	/**
	 * @param injector Injector base
	 */
	RightStatusFilterListener(GameUpperStatusRight right, InjectorBase injector, Aquarium target) {
		super(injector);
		this.right = right;
		this.target = target;
	}

	@Override
	protected void dispatch(Object sender, Object args, boolean visible) {
		refreshIfTarget((TankSize)sender, (TankSize)args, visible);
	}

	protected void refreshIfTarget(TankSize oldValue, TankSize newValue, boolean visible) {
		// The old and new sizes are not read; a size change to any aquarium other than the current
		// one is ignored.
		if(this.target==((Provider)right.injector.getActivityInjector().getState().getAquariumState().getTankSource().getTankItems().get()).getValue()) {
			right.refreshAquarium(target);
		}
	}
}
