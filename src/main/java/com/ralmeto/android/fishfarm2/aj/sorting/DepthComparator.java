/*
 * Compares depth items by ascending depth so a sorted item list can order its entries; a null on
 * either side makes the pair compare as equal.
 */
package com.ralmeto.android.fishfarm2.aj.sorting;

import java.util.Comparator;

class DepthComparator implements Comparator {
		
	final SortedItemList list;
		
	DepthComparator(SortedItemList list) {
		this.list = list;
	}
		
	public int compare(Object object0, Object object1) {
		return this.compareDepth((DepthItem) object0, (DepthItem) object1);
	}
	
	public int compareDepth(DepthItem item0, DepthItem item1) {
		int result;
		if(item0 != null && item1 != null) {
			try {
				if(item0.getDepth() < item1.getDepth()) {
					result = -1;
				} else if(item0.getDepth() > item1.getDepth()) {
					result = 1;
				} else if(item0.getDepth() == item1.getDepth()) {
					result = 0;
				} else if(item0.hashCode() < item1.hashCode()) {
					result = -1;
				} else if(item0.hashCode() > item1.hashCode()) {
					result = 1;
				} else {
					result = 0;
				}
			} catch(ClassCastException ex) {
				result = 1;
			}
		} else {
			result = 0;
		}
		
		return result;
	}
	
}
