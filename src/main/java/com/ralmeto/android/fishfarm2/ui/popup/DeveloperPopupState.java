/*
 * Popup state for the developer popup that adds nothing to the base PopupState.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import com.ralmeto.android.fishfarm2.ui.popupbase.PopupState;

public class DeveloperPopupState extends PopupState {

	public DeveloperPopupState()
	{
		super();
	}
}
