/*
 * Click handler for the send-case row. Each tap calls F().a() through the owner's injector, the
 * same F() object that ResolveCaseClickListener reaches.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import android.view.View;

class SendCaseClickListener implements View.OnClickListener {
	final AdvancedSettingsPopup owner;

	SendCaseClickListener(final AdvancedSettingsPopup owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(final View arg0) {
		owner.injector.g().f().h().F().a();
	}
}
