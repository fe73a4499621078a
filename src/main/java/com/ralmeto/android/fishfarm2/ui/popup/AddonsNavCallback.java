/*
 * Refreshes the component injector's context once the add-ons navigation reports a result,
 * reaching it through the creating click listener and its menu popup.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import com.ralmeto.android.fishfarm2.ui.popupbase.PopupCallback;
import com.ralmeto.android.fishfarm2.ui.popupbase.PopupState;

class AddonsNavCallback extends PopupCallback {
	final AddonsButtonListener owner;

	AddonsNavCallback(AddonsButtonListener owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(PopupState state) {
        this.owner.owner.injector.getActivityInjector().getPackageTag().getComponentInjector().getContext().refresh();
	}
}
