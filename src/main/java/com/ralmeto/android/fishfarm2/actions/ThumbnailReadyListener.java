/*
 * A ReadyListener that holds the CollectionLoader it belongs to, fixed when constructed.
 */
package com.ralmeto.android.fishfarm2.actions;

import com.ralmeto.android.fishfarm2.listener.ReadyListener;

class ThumbnailReadyListener implements ReadyListener {
	final CollectionLoader owner;

	ThumbnailReadyListener(CollectionLoader owner_) {
		owner = owner_;
	}

}
