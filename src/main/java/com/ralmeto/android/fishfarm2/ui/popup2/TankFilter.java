/*
 * Decides how each aquarium appears on the tank selection screen used for moving the popup's
 * creature.
 */
package com.ralmeto.android.fishfarm2.ui.popup2;

import com.ralmeto.android.fishfarm2.aquarium.Aquarium;
import com.ralmeto.android.fishfarm2.ui.screens.CacheFilter;

class TankFilter extends CacheFilter {

	final SelectTankClickListener clickHandler;
	
	TankFilter(SelectTankClickListener clickhandler) {
		super();
		this.clickHandler = clickhandler;
	}
	
	@Override
	public boolean isSelectable(Aquarium aq) {
		// A tank is selectable only when it is not full and canMoveTo allows it.
		return (!(aq.isFishFull() || !this.clickHandler.owner.creature.canMoveTo(aq)));
	}
	
	@Override
	public boolean isBlocked(Aquarium aq) {
		// A tank is blocked unless the creature is allowed in it or it is the creature's current
		// tank.
		return !(this.clickHandler.owner.creature.isAllowedIn(aq) || this.clickHandler.owner.creature.isCurrentTank(aq));
	}

	@Override
	public boolean isDraggable(Aquarium item) {
		// Only full tanks other than the current one are draggable.
		return (  (item.isFishFull()) && !this.clickHandler.owner.creature.isCurrentTank(item));
	}

}
