/*
 * Forwards subscription-tier changes to the left HUD. DeferredListener calls dispatch, which casts
 * both values to SubscriptionTier. onChanged then passes only the new tier to applyHudState,
 * ignoring the old tier and the force flag.
 */
package com.ralmeto.android.fishfarm2.ui;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.DeferredListener;
import com.ralmeto.android.fishfarm2.modes.SubscriptionTier;

class GameLeftHudModeListener extends DeferredListener {
	
	 final GameLeftHud hud;

	GameLeftHudModeListener(GameLeftHud mHud,InjectorBase injector) {
		super(injector);
		this.hud=mHud;
	}

	@Override
	protected void dispatch(Object target, Object newValue, boolean forcer) {
		onChanged((SubscriptionTier)target,(SubscriptionTier)newValue,forcer);
	}

	protected void onChanged(SubscriptionTier target, SubscriptionTier newValue, boolean forcer) {
		hud.applyHudState(newValue);
	}
}
