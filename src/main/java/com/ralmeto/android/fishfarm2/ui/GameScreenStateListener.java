/*
 * Reacts to view-mode changes on the game screen. Entering coinsCollect resets the coins-collect
 * view, and any other new mode shows the overlay after a delay.
 */
package com.ralmeto.android.fishfarm2.ui;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.DeferredListener;
import com.ralmeto.android.fishfarm2.modes.ViewMode;

class GameScreenStateListener extends DeferredListener {

	final GameScreen screen;

	GameScreenStateListener(GameScreen mScreen, InjectorBase context) {
		super(context);
		this.screen = mScreen;
	}

	@Override
	protected void dispatch(Object target, Object newValue, boolean forcer) {
		onChanged((ViewMode) target, (ViewMode) newValue, forcer);
	}

	protected void onChanged(ViewMode target, ViewMode newValue, boolean forcer) {

		// Only the new mode matters; a null value falls into the overlay branch.
		if (newValue == ViewMode.coinsCollect) {

			screen.resetCoinsCollect();
		} else {
			screen.showOverlayDelayed();
		}

	}

}
