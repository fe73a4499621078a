/*
 * Orders collections by ascending required count and then by ascending key; CollectionManager
 * sorts its list with it after loading.
 */
package com.ralmeto.android.fishfarm2.collection;

import java.util.Comparator;

class CollectionComparator implements Comparator {

	final CollectionManager manager;

	CollectionComparator(CollectionManager manager) {
		this.manager = manager;
	}

	@Override
	public int compare(Object abc, Object def) {
		return compareCollections((Collection) abc, (Collection) def);
	}

	// Orders by required count, then by key; a null on either side counts as equal.
	public int compareCollections(Collection o, Collection o1) {
		int i;
		if (o != null && o1 != null) {
			i = -1;
			if (o.getRequiredCount() < o1.getRequiredCount()) {
				return i;
			}
			i = 1;
			if (o.getRequiredCount() > o1.getRequiredCount()) {
				return i;
			} else {
				i = -1;
				if (o.getKey() < o1.getKey()) {
					return i;
				}
				// Reached with equal counts and a key that is not smaller: equal keys give 0 and a
				// larger key gives 1, so keys 5 and 3 yield 1.
				i = o.getKey() <= o1.getKey() ? 0 : 1;
			}
		} else {
			i = 0;
		}
		return i;
	}

}
