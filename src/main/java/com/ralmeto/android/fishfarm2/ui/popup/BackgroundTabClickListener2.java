/*
 * Makes the background tab the only active tab of the shop's bottom bar and forwards the tap to
 * the popup's optional background listener.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import android.view.View;

class BackgroundTabClickListener2 implements View.OnClickListener {
	final ShopBottomContent popup;

	BackgroundTabClickListener2(ShopBottomContent popup) {
		this.popup = popup;
	}
	
	@Override
	public void onClick(View v) {
        // A tap on the tab that is already active does nothing.
        if (!popup.backgroundTab.isActive()) {
        	popup.backgroundTab.activate();
        	popup.creatureTab.deactivate();
        	popup.decoTab.deactivate();
        	popup.gravelTab.deactivate();
        	if (popup.backgroundClickListener != null) {
        		popup.backgroundClickListener.onClick(v);
        	}
        }
	}

}
