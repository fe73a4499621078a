/*
 * Keeps TankManager's sorted copy of the tanks current: each reported change to the tank list
 * calls refreshSortedTanks, whatever the old and new lists hold.
 */
package com.ralmeto.android.fishfarm2.fishtank;

import com.ralmeto.android.fishfarm2.aquarium.Aquarium;
import com.ralmeto.android.fishfarm2.observable.ChangeListener;

import java.util.List;

class TankListChangeListener implements ChangeListener<List<Aquarium>> {
	
	final TankManager manager;
	
	TankListChangeListener(TankManager manager) {
		this.manager = manager;
	}
	
	@Override
	public void onChanged(List<Aquarium> oldValue, List<Aquarium> newValue, boolean fromUi) {
		manager.refreshSortedTanks();
	}
}
