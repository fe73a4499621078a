/*
 * Result callback handed to the popup manager when the skills screen opens the get-money popup; it
 * holds the click listener that created it.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import com.ralmeto.android.fishfarm2.ui.popupbase.PopupCallback;
import com.ralmeto.android.fishfarm2.ui.popupbase.PopupState;

class SkillsBuyCallback extends PopupCallback {
	final SkillsBuyClickListener parent;

	
	SkillsBuyCallback(SkillsBuyClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onResult(PopupState state) {
	}
}
