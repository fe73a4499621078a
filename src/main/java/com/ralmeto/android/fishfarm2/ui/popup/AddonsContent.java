/*
 * Empty popup state that AddonsPopup returns from createState.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import com.ralmeto.android.fishfarm2.ui.popupbase.PopupState;

public class AddonsContent extends PopupState {
	
	public AddonsContent() {
	}
	
}
