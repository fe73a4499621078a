/*
 * Relays changes of an observed time value to the coins-collect screen by unboxing each new
 * Integer and passing it to CoinsCollect.setTimeText.
 */
package com.ralmeto.android.fishfarm2.ui.ingame.coinscollect;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.DeferredListener;

class CoinsCollectTimeListener extends DeferredListener {

	final CoinsCollect collect;
	
	CoinsCollectTimeListener(CoinsCollect collect, InjectorBase app) {
		super(app);
		this.collect = collect;
	}

	@Override
	protected void dispatch(Object oldValue, Object newValue, boolean validNewValue) {
		updateTime((Integer)oldValue, (Integer)newValue, validNewValue);
	}
	
	protected void updateTime(Integer oldValue, Integer newValue, boolean validNewValue) {
		// Unboxing needs a non-null new value; null throws NullPointerException here.
		collect.setTimeText(newValue.intValue());
		
	}

}
