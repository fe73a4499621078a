/*
 * State listener that resets the loader's collectionQueue value on every notification.
 */
package com.ralmeto.android.fishfarm2.actions;

import com.ralmeto.android.fishfarm2.aquarium.Aquarium;
import com.ralmeto.android.fishfarm2.listener.StateListener;
import com.ralmeto.android.fishfarm2.prefs.ValueStore;

class ClearSelectionListener implements StateListener {
	final CollectionLoader owner;

	ClearSelectionListener(CollectionLoader owner_) {
		owner = owner_;
	}

	/**
	 * The ValueStore argument is ignored. Casting null to Aquarium fixes which setValue overload
	 * the call resolves to.
	 */
	@Override
	public void onState(ValueStore value) {
		// Any state change clears the selection.
		owner.collectionQueue.setValue((Aquarium) null);
	}
}
