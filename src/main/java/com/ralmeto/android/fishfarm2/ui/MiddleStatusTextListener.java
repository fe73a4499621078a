/*
 * Deferred listener that puts the label of each new ScreenMode into the middle status area's mode
 * text.
 */
package com.ralmeto.android.fishfarm2.ui;

import com.ralmeto.android.fishfarm2.modes.ScreenMode;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.DeferredListener;

class MiddleStatusTextListener extends DeferredListener {

	final GameUpperStatusMiddle middle;  

	/**
	 * @param injector Injector base
	 */
	MiddleStatusTextListener(GameUpperStatusMiddle middle, InjectorBase injector) {
		super(injector);
		this.middle = middle;
	}

	@Override
	protected void dispatch(Object sender, Object args, boolean visible) {
		// Both values are cast to ScreenMode; only the new one is read.
		updateText((ScreenMode)sender, (ScreenMode)args, visible);
	}

	protected void updateText(ScreenMode oldValue, ScreenMode newValue, boolean visible) {
		// The label is built with the status area's injector, and the new value must not be null.
		middle.modeText.setText(newValue.label(middle.injector));
	}
}
