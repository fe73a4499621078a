/*
 * Empty popup state that AdvancedSettingsPopup returns from getPopupState.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import com.ralmeto.android.fishfarm2.ui.popupbase.PopupState;

public class AdvancedSettingsContent extends PopupState {
	
	public AdvancedSettingsContent() {
	}
	
}
