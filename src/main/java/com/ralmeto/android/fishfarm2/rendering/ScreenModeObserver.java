/*
 * Recomputes the render mode on any visibility change, because the hideTemporarily state alone
 * forces continuous rendering.
 */
package com.ralmeto.android.fishfarm2.rendering;

import com.ralmeto.android.fishfarm2.observable.ChangeListener;
import com.ralmeto.android.fishfarm2.ui.screens.VisibilityState;

class ScreenModeObserver implements ChangeListener<VisibilityState> {
	
	final GameRenderer owner;

	ScreenModeObserver(GameRenderer owner) {
		this.owner = owner;
	}
	
	@Override
	public void onChanged(VisibilityState oldValue, VisibilityState newValue, boolean silent) {
		owner.updateRenderMode();
	}
}
