/*
 * Empty popup state that GetMoneyPopup.createState returns for this popup.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import com.ralmeto.android.fishfarm2.ui.popupbase.PopupState;

public class GetMoneyContent extends PopupState {
	
	public GetMoneyContent()
	{
		super();
	}
}
