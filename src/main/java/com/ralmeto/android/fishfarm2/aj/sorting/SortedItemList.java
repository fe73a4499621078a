/*
 * Keeps depth items in a list and returns them as a depth-sorted array, which is rebuilt only
 * after add or clear has set dirty.
 */
package com.ralmeto.android.fishfarm2.aj.sorting;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.ConcurrentModificationException;
import java.util.List;

public class SortedItemList extends ItemList {

	private List<DepthItem> list;
	private DepthItem[] array;
	private Comparator<DepthItem> comparator;
	private boolean dirty;
	
	public SortedItemList() {
		this.list = new ArrayList<DepthItem>();
		this.array = new DepthItem[1];
		this.dirty = true;
		this.comparator = new DepthComparator(this);
	}
	
	@Override
	public boolean add(DepthItem item) {
		boolean result = list.add(item);
		if (result) {
			dirty = true;
		}
		return result;
	}
	
	@Override
	public void clear() {
		this.dirty = true;
		this.list.clear();
	}
	
	protected void sort() {
		Arrays.sort(this.array, 0, list.size(), comparator);
	}
	
	public DepthItem[] toArray() {
		// If copying or sorting throws, dirty stays set and the previously built array is
		// returned.
		try {
			if (dirty) {
				// Reuses the array when it is big enough and nulls the slot after the last item,
				// so callers should stop at the first null.
				array = list.toArray(array);
				sort();
				dirty = false;
			}
		} catch(ConcurrentModificationException ex) {
		} catch(IndexOutOfBoundsException ex) {
		} catch(NullPointerException ex) {
		}
		return array;
	}
	
}
