/*
 * Makes the gravel tab the only active tab of the shop's bottom bar and passes the tap on to the
 * popup's optional gravel listener.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import android.view.View;

class GravelTabClickListener2 implements View.OnClickListener {
	final ShopBottomContent popup;

	GravelTabClickListener2(ShopBottomContent popup) {
		this.popup = popup;
	}
	
	@Override
	public void onClick(View v) {
        // Tapping the gravel tab while it is already active has no effect.
        if (!popup.gravelTab.isActive()) {
        	popup.gravelTab.activate();
        	popup.creatureTab.deactivate();
        	popup.decoTab.deactivate();
        	popup.backgroundTab.deactivate();
        	if (popup.gravelClickListener != null) {
        		popup.gravelClickListener.onClick(v);
        	}
        }
	}
}
