/*
 * Relays changes of an observed GameState to the coins-collect screen by handing each new state to
 * CoinsCollect.applyState, so the screen follows the game state as it changes.
 */
package com.ralmeto.android.fishfarm2.ui.ingame.coinscollect;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.DeferredListener;
import com.ralmeto.android.fishfarm2.minigame.GameState;

class CoinsCollectItemsListener extends DeferredListener {

	final CoinsCollect collect;
	
	CoinsCollectItemsListener(CoinsCollect collect, InjectorBase app) {
		super(app);
		this.collect = collect;
	}

	@Override
	protected void dispatch(Object oldValue, Object newValue, boolean validNewValue) {
		// The old and new values must be GameState (or null), or the cast throws
		// ClassCastException.
		updateItems((GameState)oldValue, (GameState)newValue, validNewValue);
	}
	
	protected void updateItems(GameState oldValue, GameState newValue, boolean validNewValue) {
		// Only the new state is passed on, so a null new value reaches applyState as null.
		collect.applyState(newValue);
		
	}

}
