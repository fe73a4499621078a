/*
 * Deferred listener that puts the label of each new modes VisibilityState into the left HUD's
 * decoration text view.
 */
package com.ralmeto.android.fishfarm2.ui;

import com.ralmeto.android.fishfarm2.modes.VisibilityState;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.DeferredListener;

class LeftHudTextListener2 extends DeferredListener {

	final GameLeftHud hud; 

	/**
	 * @param injector Injector base
	 */
	LeftHudTextListener2(GameLeftHud hud, InjectorBase injector) {
		super(injector);
		this.hud = hud;
	}

	@Override
	protected void dispatch(Object sender, Object args, boolean visible) {
		// Here VisibilityState is the modes type, not the ui.screens type that
		// HudSelectionListener uses.
		updateText((VisibilityState)sender, (VisibilityState)args, visible);
	}

	protected void updateText(VisibilityState oldValue, VisibilityState newValue, boolean visible) {
		// The label is built from the HUD's injector, and the new value must not be null.
		hud.decoView.setText(newValue.label(hud.injector));
	}
}
