/*
 * Depth-sorted item contract: a float depth plus a detach call.
 */
package com.ralmeto.android.fishfarm2.aj.sorting;

import com.ralmeto.android.fishfarm2.aj.itemset.ItemSet;

public interface DepthItem {

	public float getDepth();
	
	public void detach(boolean editHidden, ItemSet hidden);

}
