/*
 * Deferred listener on one aquarium's fish list that refreshes the upper right status area, but
 * only while that aquarium is the current one.
 */
package com.ralmeto.android.fishfarm2.ui;

import com.ralmeto.android.fishfarm2.aquarium.Aquarium;
import com.ralmeto.android.fishfarm2.aquarium.Provider;
import com.ralmeto.android.fishfarm2.fish.FishEntity;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.DeferredListener;

import java.util.List;

class RightStatusCreatureListListener extends DeferredListener {

	final GameUpperStatusRight right;  
	/**
	 * Aquarium this listener belongs to, compared by identity with the current one on each change.
	 */
	private final Aquarium target;

	/**
	 * @param injector Injector base
	 */
	RightStatusCreatureListListener(GameUpperStatusRight  right, InjectorBase injector, Aquarium target) {
		super(injector);
		this.right = right;
		this.target = target;
	}

	@Override
	@SuppressWarnings("unchecked")
	protected void dispatch(Object sender, Object args, boolean visible) {
		refreshIfTarget((List<FishEntity>)sender, (List<FishEntity>)args, visible);
	}

	protected void refreshIfTarget(List<FishEntity> oldValue, List<FishEntity> newValue, boolean visible) {
		// Example: listeners exist for aquariums A and B and A is shown; a change to B's fish list
		// fails the reference check and refreshes nothing. Neither list value is read, only the
		// fact that the list changed.
		if(this.target==((Provider)right.injector.getActivityInjector().getState().getAquariumState().getTankSource().getTankItems().get()).getValue()) {
			right.refreshAquarium(target);
		}
	}
}
