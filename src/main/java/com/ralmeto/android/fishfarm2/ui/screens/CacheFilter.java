/*
 * Tank-list filter with default answers: the three accept methods pass this filter to the given
 * list item and return that item's answer.
 */
package com.ralmeto.android.fishfarm2.ui.screens;

import com.ralmeto.android.fishfarm2.aquarium.Aquarium;
import com.ralmeto.android.fishfarm2.ui.listview.tank.TankListItem;

public class CacheFilter {
	public boolean acceptSelect(TankListItem item) {
		return item.isVisibleIn(this);
	}

	public boolean acceptMove(TankListItem item) {
		return item.isEnabledIn(this);
	}
	
	public boolean acceptDelete(TankListItem item) {
		return item.isLockedIn(this);
	}

	/**
	 * The per-tank defaults make every tank selectable, visible and enabled, and leave none
	 * blocked, draggable or highlighted.
	 */
	public boolean isSelectable(Aquarium tank) {
		return true;
	}

	public boolean isVisible(Aquarium tank) {
		return true;
	}

	public boolean isEnabledFor(Aquarium tank) {
		return true;
	}

	public boolean isBlocked(Aquarium tank) {
		return false;
	}
	
	
	public boolean isDraggable(Aquarium tank) {
		return false;
	}

	public boolean isHighlighted(Aquarium aquarium) {
		return false;
	}
}
