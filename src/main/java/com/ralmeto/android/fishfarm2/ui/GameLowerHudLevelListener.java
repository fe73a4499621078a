/*
 * Passes screen-mode changes to the lower HUD. dispatch casts old and new values to ScreenMode,
 * and onChanged forwards just the new mode to onModeChanged, dropping the old value and the force
 * flag.
 */
package com.ralmeto.android.fishfarm2.ui;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.DeferredListener;
import com.ralmeto.android.fishfarm2.modes.ScreenMode;

class GameLowerHudLevelListener extends DeferredListener {

	final GameLowerHUD hud;

	GameLowerHudLevelListener(GameLowerHUD mLowerHUD, InjectorBase context) {
		super(context);
		this.hud = mLowerHUD;
	}

	@Override
	protected void dispatch(Object target, Object newValue, boolean forcer) {
		onChanged((ScreenMode) target, (ScreenMode) newValue, forcer);
	}

	protected void onChanged(ScreenMode target, ScreenMode newValue, boolean forcer) {
		hud.onModeChanged(newValue);
	}
}
