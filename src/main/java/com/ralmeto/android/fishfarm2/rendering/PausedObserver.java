/*
 * Copies each new value into wasReset, so a change to true zeroes the next frame's delta; the
 * value is unboxed, so it must not be null.
 */
package com.ralmeto.android.fishfarm2.rendering;

import com.ralmeto.android.fishfarm2.observable.ChangeListener;

class PausedObserver implements ChangeListener<Boolean> {
	
	final GameRenderer owner;
	
	PausedObserver(GameRenderer owner) {
		this.owner = owner;
	}
	@Override
	public void onChanged(Boolean oldValue, Boolean newValue, boolean silent) {
		owner.wasReset = newValue;
	}
	
}
