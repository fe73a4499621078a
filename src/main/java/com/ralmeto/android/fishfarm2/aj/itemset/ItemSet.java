/*
 * Abstract set of render callbacks whose create factory always returns an array-backed set; attach
 * simply forwards to add.
 */
package com.ralmeto.android.fishfarm2.aj.itemset;

import com.ralmeto.android.fishfarm2.rendering.RenderCallbacks;

public abstract class ItemSet {
	
	public static ItemSet create() {
		return new ArrayItemSet();
	}
	
	public abstract boolean contains(RenderCallbacks item);
	
	public abstract boolean add(RenderCallbacks item);

	public boolean attach(RenderCallbacks item) {
		return add(item);
	}
	
	public abstract void clear();
	
}
