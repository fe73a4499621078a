/*
 * Empties the right parent slot. updatePreview runs before updateState because updateState reads
 * the preview to decide whether the bottom button shows.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import android.view.View;

class ClearSecondParentListener implements View.OnClickListener {
	final BreedPopup popup;

	ClearSecondParentListener(BreedPopup popup){
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		popup.busyCounter = 0;
		popup.secondParent = null;
		popup.updatePreview();
		popup.updateState();
	}
}
