/*
 * Click handler for the resolve-case row. Each tap calls F().f() through the owner's injector,
 * with no guard against repeated taps.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import android.view.View;

class ResolveCaseClickListener implements View.OnClickListener {
	final AdvancedSettingsPopup owner;

	ResolveCaseClickListener(final AdvancedSettingsPopup owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(final View arg0) {
		owner.injector.g().f().h().F().f();
	}
}
