/*
 * Keeps the current water type of both controller counter holders in step with the newly selected
 * tank, acting only when that tank is owned.
 */
package com.ralmeto.android.fishfarm2.progressstate;

import com.ralmeto.android.fishfarm2.aquarium.Ownership;
import com.ralmeto.android.fishfarm2.aquarium.Provider;
import com.ralmeto.android.fishfarm2.observable.ChangeListener;

class OwnershipListener implements ChangeListener<Provider> {

	final FarmStateController controller;

	OwnershipListener(FarmStateController controller) {
		this.controller = controller;
	}

	@Override
	public void onChanged(Provider oldValue, Provider newValue, boolean fromGui) {
		// newValue must be non-null. If a holder's type already matches, nothing is written;
		// otherwise typeOf on the holder's current type gives the new one, for each holder
		// separately.
		if (newValue.getValue().getOwnership() == Ownership.own) {
			if (!controller.getCreatureCounts().getCurrent().getValue().matches(newValue.getValue())) {
				controller.getCreatureCounts().getCurrent().setValue(controller.getCreatureCounts().getCurrent().getValue().typeOf(newValue.getValue()));
			}
			if (!controller.getFishCounts().getCurrent().getValue().matches(newValue.getValue())) {
				controller.getFishCounts().getCurrent().setValue(controller.getFishCounts().getCurrent().getValue().typeOf(newValue.getValue()));
			}
		}
	}
}
