/*
 * Handles a click on the background tab. hideTab slides the background list in, and showTab asks
 * every deco list, the gravel list and every creature list to fade out. Background is then
 * recorded as the selected category.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import android.view.View;

import com.ralmeto.android.fishfarm2.modes.WaterType;

class BackgroundTabClickListener implements View.OnClickListener {
    final ShopPopup popup;
    BackgroundTabClickListener(ShopPopup popup) {
        this.popup = popup;
    }
    @Override
    public void onClick(View v) {
        popup.hideTab(ItemCategory.background, null);
        
        for (WaterType t5 : WaterType.values() ) {
            popup.showTab(ItemCategory.deco, t5);
        }

        for (WaterType t5 : WaterType.values() ) {
            popup.showTab(ItemCategory.creature, t5);
        }

        popup.showTab(ItemCategory.gravel, null);
        popup.setSelectedTab(ItemCategory.background);
    };
}
