/*
 * Handles taps on the deco tab. An inactive tab becomes the only active one, and the tap is
 * forwarded to the optional deco listener. A tap on the tab while it is active cycles the deco
 * shop's water type instead.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import android.view.View;

import com.ralmeto.android.fishfarm2.modes.WaterType;

class DecoTabClickListener2 implements View.OnClickListener {
	final ShopBottomContent popup;

	DecoTabClickListener2(ShopBottomContent popup) {
		this.popup = popup;
	}
	
	@Override
	public void onClick(View v) {
        if (popup.decoTab.isActive()) {
        	// swap deco types:
        	WaterType set = popup.injector.getActivityInjector().getGameState().getUiState().getDecoShopState().getWaterType().getValue();
        	// DecoToggleObserver, registered on this value by ShopBottomContent, updates the tab
        	// label after the change.
        	popup.injector.getActivityInjector().getGameState().getUiState().getDecoShopState().getWaterType().setValue(set.next());
        } else {
        	popup.decoTab.activate();
        	popup.creatureTab.deactivate();
        	popup.backgroundTab.deactivate();
        	popup.gravelTab.deactivate();
        	if (popup.decoClickListener != null) {
        		popup.decoClickListener.onClick(v);
        	}
        }
	}

}
