/*
 * Relays changes of an observed coin count to the coins-collect screen by passing each new value
 * to CoinsCollect.setCoinsText.
 */
package com.ralmeto.android.fishfarm2.ui.ingame.coinscollect;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.DeferredListener;

class CoinsCollectCoinsListener extends DeferredListener {

	final CoinsCollect collect;
	
	CoinsCollectCoinsListener(CoinsCollect collect, InjectorBase app) {
		super(app);
		this.collect = collect;
	}

	@Override
	protected void dispatch(Object oldValue, Object newValue, boolean validNewValue) {
		// The observed values must be Integer or null; any other type makes the cast throw
		// ClassCastException.
		updateCoins((Integer)oldValue, (Integer)newValue, validNewValue);
	}
	
	protected void updateCoins(Integer oldValue, Integer newValue, boolean validNewValue) {
		collect.setCoinsText(newValue);
		
	}

}
