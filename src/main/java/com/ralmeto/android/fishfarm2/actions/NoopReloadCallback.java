/*
 * Texture callback for a reload that needs no follow-up: isFinished always returns false and
 * onDone does nothing.
 */
package com.ralmeto.android.fishfarm2.actions;

import com.ralmeto.android.fishfarm2.texturecache.TextureCallback;

class NoopReloadCallback extends TextureCallback {

	final ReloadTask outer;

	NoopReloadCallback(
			ReloadTask outer_
			) {
		outer = outer_;

	}

	@Override
	public boolean isFinished() {
		return false;
	}

	@Override
	public void onDone() {

	}

}
