/*
 * Thumbnail callback that sets each delivered aquarium as the current value of the loader's
 * collectionQueue, so observers of getRenderedAquarium see it.
 */
package com.ralmeto.android.fishfarm2.actions;

import com.ralmeto.android.fishfarm2.aquarium.Aquarium;

class ItemQueueCallback extends ThumbnailCallback {

	final CollectionLoader loader;
	
	ItemQueueCallback(CollectionLoader collectionLoader) {
		loader = collectionLoader;
	}
	
	@Override
	public void deliver(Aquarium item) {
		loader.collectionQueue.setValue(item);
	}

}
