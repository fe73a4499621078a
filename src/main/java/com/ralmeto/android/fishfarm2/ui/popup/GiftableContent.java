package com.ralmeto.android.fishfarm2.ui.popup;

import com.ralmeto.android.fishfarm2.gift.Gift;
import com.ralmeto.android.fishfarm2.ui.popupbase.PopupState;

/**
 * gift is null when built with the no-argument constructor, so getSelectedGift can return null.
 */
public class GiftableContent extends PopupState {
	
	private Gift gift;
	
	public Gift getSelectedGift() {
		return gift;
	}

	public GiftableContent() {
		this(null);
	}
	
	public GiftableContent(Gift gift)
	{
		super();
		
		this.gift = gift;
	}
}
