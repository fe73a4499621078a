package com.ralmeto.android.fishfarm2.ui.popup;

import com.ralmeto.android.fishfarm2.ui.popupbase.PopupCallback;
import com.ralmeto.android.fishfarm2.ui.popupbase.PopupState;

/**
 * Callback held by an OpenGetMoneyListener; its onResult ignores the navigation result it
 * receives.
 */
class EmptyNavCallback extends PopupCallback {
	final OpenGetMoneyListener owner;

	EmptyNavCallback(OpenGetMoneyListener owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(PopupState state) {
	}
}
