/*
 * Abstract depth item list whose create factory always returns a sorted list; EMPTY is a shared
 * zero-length array.
 */
package com.ralmeto.android.fishfarm2.aj.sorting;

public abstract class ItemList {
	
	protected static final DepthItem[] EMPTY = new DepthItem[0];
	
	public static ItemList create() {
		return new SortedItemList();
	}
	
	public abstract void clear();

	public abstract boolean add(DepthItem item);
	
	public abstract DepthItem[] toArray();
	
}
