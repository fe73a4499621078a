/*
 * Deferred listener that writes the level text on the left status area each time the observed
 * XorInt changes.
 */
package com.ralmeto.android.fishfarm2.ui;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.DeferredListener;
import com.ralmeto.android.fishfarm2.wallet.XorInt;
import com.ralmeto.android.fishfarm2.ui.text2.UiTextFormatter;

class LeftStatusNameListener extends DeferredListener {

	final GameUpperStatusLeft statusLeft;  

	/**
	 * @param injector Injector base
	 */
	LeftStatusNameListener(GameUpperStatusLeft statusLeft,InjectorBase injector) {
		super(injector);
		this.statusLeft = statusLeft;
	}

	@Override
	protected void dispatch(Object sender, Object args, boolean visible) {
		// Both values are cast to XorInt; the old value is not read.
		updateName((XorInt)sender, (XorInt)args, visible);
	}

	protected void updateName(XorInt oldValue, XorInt newValue, boolean visible) {
		// The new value is decoded to an int and formatted by UiTextFormatter.levelText with the
		// status area's injector.
		statusLeft.levelText.setText(UiTextFormatter.levelText(statusLeft.injector, newValue.decode()));
	}

}
