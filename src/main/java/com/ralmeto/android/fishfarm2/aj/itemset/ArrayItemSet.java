/*
 * Backs the item set with an ArrayList, so contains scans the list in order and add accepts the
 * same item more than once.
 */
package com.ralmeto.android.fishfarm2.aj.itemset;

import com.ralmeto.android.fishfarm2.rendering.RenderCallbacks;

import java.util.ArrayList;

public class ArrayItemSet extends ItemSet {
	
	private ArrayList<RenderCallbacks> items = new ArrayList<RenderCallbacks>();
	
	@Override
	public boolean contains(RenderCallbacks item) {
		return items.contains(item);
	}

	@Override
	public boolean add(RenderCallbacks item) {
		return items.add(item);
	}

	@Override
	public void clear() {
		items.clear();
	}

}
