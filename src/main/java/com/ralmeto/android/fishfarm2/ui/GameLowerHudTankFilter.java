/*
 * Filter for the tank picker: an aquarium is enabled exactly when the current value of its size
 * holder reports compact.
 */
package com.ralmeto.android.fishfarm2.ui;

import com.ralmeto.android.fishfarm2.aquarium.Aquarium;
import com.ralmeto.android.fishfarm2.ui.screens.CacheFilter;

class GameLowerHudTankFilter extends CacheFilter {
	
	final GameLowerHudTankClick click;
	
	GameLowerHudTankFilter(GameLowerHudTankClick mClick){
		this.click=mClick;
	}
	
	@Override
	public boolean isEnabledFor(Aquarium target) {
		return target.getSize().getValue().isCompact();
	}
}
