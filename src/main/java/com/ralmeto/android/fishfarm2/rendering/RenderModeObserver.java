/*
 * Recomputes the surface render mode whenever the watched boolean changes; the old and new values
 * are not read.
 */
package com.ralmeto.android.fishfarm2.rendering;

import com.ralmeto.android.fishfarm2.observable.ChangeListener;

class RenderModeObserver implements ChangeListener<Boolean> {
	
	final GameRenderer owner;

	RenderModeObserver(GameRenderer owner) {
		this.owner = owner;
	}
	
	@Override
	public void onChanged(Boolean oldValue, Boolean newValue, boolean silent) {
		owner.updateRenderMode();
	}
}
