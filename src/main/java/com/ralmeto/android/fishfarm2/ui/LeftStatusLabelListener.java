/*
 * Deferred listener that shows the experience value on the left status area each time the observed
 * XorLong changes.
 */
package com.ralmeto.android.fishfarm2.ui;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.DeferredListener;
import com.ralmeto.android.fishfarm2.wallet.XorLong;
import com.ralmeto.android.fishfarm2.ui.text2.UiTextFormatter;

class LeftStatusLabelListener extends DeferredListener {

	final GameUpperStatusLeft statusLeft;  

	/**
	 * @param injector Injector base
	 */
	LeftStatusLabelListener(GameUpperStatusLeft statusLeft, InjectorBase injector) {
		super(injector);
		this.statusLeft = statusLeft;
	}

	@Override
	protected void dispatch(Object sender, Object args, boolean visible) {
		// Both old and new values are cast to XorLong; only the new one is used.
		updateLabel((XorLong)sender, (XorLong)args, visible);
	}

	protected void updateLabel(XorLong oldValue, XorLong newValue, boolean visible) {
		// The new value is decoded to a plain long before UiTextFormatter.xpText turns it into
		// display text, so the view never sees the wrapped form.
		statusLeft.xpText.setText(UiTextFormatter.xpText(statusLeft.injector, newValue.decode()));
	}
}
