/*
 * Raw comparator that orders aquariums by slot ascending, treating a null on either side as equal.
 */
package com.ralmeto.android.fishfarm2.fishtank;

import com.ralmeto.android.fishfarm2.aquarium.Aquarium;

import java.util.Comparator;

class FishOrderComparator implements Comparator {
	final TankManager owner;

	FishOrderComparator(final TankManager owner) {
		this.owner = owner;
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		// Both arguments are cast to Aquarium, so any other element type throws
		// ClassCastException.
		return compareFishes((Aquarium) lhs, (Aquarium) rhs);
	}

	public int compareFishes(final Aquarium fish1, final Aquarium fish2) {
		if (fish1 == null || fish2 == null) {
			return 0;
		} else {
			if (fish1.getSlot() < fish2.getSlot()) {
				return -1;
			}
			if (fish1.getSlot() > fish2.getSlot()) {
				return 1;
			}
		}
		return 0;
	}
}
