/*
 * Empties the left parent slot. The preview is rebuilt before the state so the bottom button
 * follows the cleared preview.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import android.view.View;

class ClearFirstParentListener implements View.OnClickListener {
	final BreedPopup popup;

	ClearFirstParentListener(BreedPopup popup){
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		popup.busyCounter = 0;
		popup.firstParent = null;
		popup.updatePreview();
		popup.updateState();
	}
}
