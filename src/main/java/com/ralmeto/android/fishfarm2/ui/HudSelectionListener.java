/*
 * Deferred listener that passes each new ui.screens VisibilityState to the upper HUD's
 * updateForPopupState; the old value and the visible flag are ignored.
 */
package com.ralmeto.android.fishfarm2.ui;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.DeferredListener;
import com.ralmeto.android.fishfarm2.ui.screens.VisibilityState;

class HudSelectionListener extends DeferredListener {
	
	final GameUpperHUD hud;  

	/**
	 * @param injector Injector base
	 */
	HudSelectionListener(GameUpperHUD hud, InjectorBase injector) {
		super(injector);
		this.hud = hud;
	}

	@Override
	protected void dispatch(Object sender, Object args, boolean visible) {
		// The sender is cast as the old value and args as the new one, so both must be ui.screens
		// VisibilityState objects.
		onSelectionChanged((VisibilityState)sender, (VisibilityState)args, visible);
	}
	
	protected void onSelectionChanged(VisibilityState oldValue, VisibilityState newValue, boolean visible) {
		// Only the new state counts, so the HUD ends in the same state however it was reached.
		hud.updateForPopupState(newValue);
	}

}
