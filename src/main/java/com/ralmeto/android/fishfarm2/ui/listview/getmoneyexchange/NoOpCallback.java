/*
 * Popup callback passed when opening the add-ons screen from an exchange button; its result
 * handler is empty, so closing that screen starts no exchange.
 */
package com.ralmeto.android.fishfarm2.ui.listview.getmoneyexchange;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.ui.popupbase.PopupCallback;
import com.ralmeto.android.fishfarm2.ui.popupbase.PopupState;

class NoOpCallback extends PopupCallback {

	final ExchangeClickListener owner;
	
	private final InjectorBase injector;

	NoOpCallback(ExchangeClickListener owner, InjectorBase injector) {
		super();
		this.owner = owner;
		this.injector = injector;
	}

	@Override
	public void onResult(PopupState state) {
	}
}
