/*
 * Forwards visibility-state changes to the lower HUD. dispatch casts both values to
 * VisibilityState, and onChanged hands the new state to onTeaserStateChanged, ignoring the old
 * state and the force flag.
 */
package com.ralmeto.android.fishfarm2.ui;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.DeferredListener;
import com.ralmeto.android.fishfarm2.ui.screens.VisibilityState;

class GameLowerHudTypeListener extends DeferredListener {
	
	final GameLowerHUD hud;

	GameLowerHudTypeListener(GameLowerHUD mLowerHUD,InjectorBase context) {
		super(context);
		this.hud=mLowerHUD;
	}

	@Override
	protected void dispatch(Object target, Object newValue, boolean forcer) {
		onChanged((VisibilityState)target,(VisibilityState)newValue,forcer);
	}

	protected void onChanged(VisibilityState target, VisibilityState newValue, boolean forcer) {
		hud.onTeaserStateChanged(newValue);
	}
}
