/*
 * Relays screen-mode changes to the left HUD. dispatch casts the values to ScreenMode, and
 * onChanged passes only the new mode to applyMode, the same method the stack listener calls.
 */
package com.ralmeto.android.fishfarm2.ui;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.DeferredListener;
import com.ralmeto.android.fishfarm2.modes.ScreenMode;

class GameLeftHudStateListener extends DeferredListener {
	
	final GameLeftHud hud;

	GameLeftHudStateListener(GameLeftHud mHud,InjectorBase injector) {
		super(injector);
		this.hud=mHud;
	}

	@Override
	protected void dispatch(Object target, Object newValue, boolean forcer) {
		onChanged((ScreenMode)target,(ScreenMode)newValue,forcer);
	}

	protected void onChanged(ScreenMode target, ScreenMode newValue, boolean forcer) {
		hud.applyMode(newValue);
	}
}
