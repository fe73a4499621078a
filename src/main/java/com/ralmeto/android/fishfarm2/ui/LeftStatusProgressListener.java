/*
 * Deferred listener that moves the left status area's experience indicator to each new Integer
 * value.
 */
package com.ralmeto.android.fishfarm2.ui;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.DeferredListener;

class LeftStatusProgressListener extends DeferredListener {

	final GameUpperStatusLeft statusLeft;  

	/**
	 * @param injector Injector base
	 */
	LeftStatusProgressListener(GameUpperStatusLeft  statusLeft, InjectorBase injector) {
		super(injector);
		this.statusLeft = statusLeft;
	}

	@Override
	protected void dispatch(Object sender, Object args, boolean visible) {
		// The values arrive as Integer objects; only the new one is used.
		updateProgress((Integer)sender, (Integer)args, visible);
	}

	protected void updateProgress(Integer oldValue, Integer newValue, boolean visible) {
		// Unboxed into setProgress, so a null new value would throw instead of clearing the bar.
		statusLeft.xpIndicator.setProgress(newValue);
	}
}
