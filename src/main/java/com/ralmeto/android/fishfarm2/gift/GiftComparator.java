/*
 * Orders gifts by ascending priority; GiftManager uses it to sort its gift catalogue.
 */
package com.ralmeto.android.fishfarm2.gift;

import java.util.Comparator;

class GiftComparator implements Comparator {
	final GiftManager manager;

	GiftComparator(GiftManager manager) {
		this.manager = manager;
	}

	@Override
	public int compare(Object obj1, Object obj2) {
		// Arguments that are not gifts fail the cast with a ClassCastException.
		return compareGifts((Gift) obj1, (Gift) obj2);
	}

	public int compareGifts(Gift gift1, Gift gift2) {
		int difference = 0;

		// A null gift compares equal to any gift, so the stable Collections.sort leaves nulls
		// where they were.
		if (gift1 != null && gift2 != null) {
			if (gift1.getPriority() < gift2.getPriority()) {
				difference = -1;
			} else if (gift1.getPriority() > gift2.getPriority()) {
				difference = 1;
			}
		}

		return difference;
	}

}
