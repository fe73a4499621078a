/*
 * Texture callback used by RefreshModelTask. When the load completes, onDone passes the genome and
 * the forceRefresh flag to the loader's unlockIfAffordable. RefreshModelTask makes that same call
 * directly for an unavailable genome.
 */
package com.ralmeto.android.fishfarm2.actions;

import com.ralmeto.android.fishfarm2.breeding.BaseGenome;
import com.ralmeto.android.fishfarm2.texturecache.TextureCallback;

class RefreshModelCallback extends TextureCallback {

	final RefreshModelTask outer;

	private final BaseGenome model;

	private final boolean forceRefresh;

	RefreshModelCallback(
			RefreshModelTask outer,
			BaseGenome model,
			boolean forceRefresh
			) {
		this.outer = outer;

		this.model = model;
		
		this.forceRefresh = forceRefresh;
	}

	@Override
	public boolean isFinished() {
		// Returns true, whereas the reload callbacks return false.
		return true;
	}

	@Override
	public void onDone() {

		 outer.owner.unlockIfAffordable(model, forceRefresh);

	}

}
