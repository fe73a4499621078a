/*
 * Click handler that, on the first tap only (tracked by owner.thumbnailClearHandled), makes the
 * injector calls z().f() and n().i().f() and then calls finish.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import android.view.View;

class ThumbnailClearClickListener implements View.OnClickListener {
	final AdvancedSettingsPopup owner;

	ThumbnailClearClickListener(final AdvancedSettingsPopup owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(final View v) {
		if(!owner.thumbnailClearHandled) {
			owner.thumbnailClearHandled = true;
			owner.injector.z().f();
			owner.injector.n().i().f();
			owner.injector.g().q().finish();
		}
	}
}
