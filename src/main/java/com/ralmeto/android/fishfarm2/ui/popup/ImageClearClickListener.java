/*
 * Click handler that runs s().a() and then finish through the owner's injector, on the first tap
 * only, as set by owner.imageClearHandled.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import android.view.View;

class ImageClearClickListener implements View.OnClickListener {
	final AdvancedSettingsPopup owner;

	ImageClearClickListener(final AdvancedSettingsPopup owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(final View arg0) {
		if(!owner.imageClearHandled) {
			owner.imageClearHandled = true;
			owner.injector.g().s().a();
			owner.injector.g().q().finish();
	    }
	}
}
