/*
 * Handles taps on the creature tab. The first tap makes it the only active tab and forwards the
 * tap to the optional creature listener. A tap on the tab while it is already active cycles the
 * creature shop's water type instead.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import android.view.View;

import com.ralmeto.android.fishfarm2.modes.WaterType;

class CreatureTabClickListener2 implements View.OnClickListener {

	final ShopBottomContent popup;

	CreatureTabClickListener2(ShopBottomContent popup) {
		this.popup = popup;
	}
	
	@Override
	public void onClick(View v) {
        if (popup.creatureTab.isActive()) {
        	// swap creatures:
        	WaterType currentType = popup.injector.getActivityInjector().getGameState().getUiState().getCreatureShopState().getWaterType().getValue();
        	// Writing the next water type into shared UI state notifies its listeners, among them
        	// the CreatureToggleObserver that ShopBottomContent registers, which relabels the tab.
        	popup.injector.getActivityInjector().getGameState().getUiState().getCreatureShopState().getWaterType().setValue(currentType.next());
        } else {
        	popup.creatureTab.activate();
        	popup.decoTab.deactivate();
        	popup.backgroundTab.deactivate();
        	popup.gravelTab.deactivate();
        	if (popup.creatureClickListener != null) {
        		popup.creatureClickListener.onClick(v);
        	}
        }
	}
}
