/*
 * Receives the result of the skills navigation and takes no action on it when done.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import com.ralmeto.android.fishfarm2.ui.popupbase.PopupCallback;
import com.ralmeto.android.fishfarm2.ui.popupbase.PopupState;

class SkillsNavCallback extends PopupCallback {
	final SkillsButtonListener owner;

	SkillsNavCallback(SkillsButtonListener owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(PopupState state) {
	}
}
