/*
 * Orders entries by priority, then by id, both ascending; for example, priority 1 with id 9 sorts
 * before priority 2 with id 1, and at equal priority id 3 comes before id 7.
 */
package com.ralmeto.android.fishfarm2.core;

import java.util.Comparator;

class XmlEntryComparator implements Comparator {

	@Override
	public int compare(Object par1, Object par2) {
		return compareEntries((XmlEntry) par1, (XmlEntry) par2); 
	}
	
	public int compareEntries(XmlEntry objectOne, XmlEntry objectTwo) {
		// A null on either side counts as equal, so nulls keep their place relative to their
		// neighbours in a stable sort.
		if (objectOne == null || objectTwo == null) {
			return 0;
		}
		
		return (objectOne.getPriority() < objectTwo.getPriority()) 
								? -1 
								: ((objectOne.getPriority() > objectTwo.getPriority()) 
										? 1 : ((objectOne.getId() < objectTwo.getId()) 
												? -1 : ((objectOne.getId() > objectTwo.getId()) ? 1 : 0)));
	}
}
