/*
 * Handles a click on the gravel tab. The gravel list is slid in via hideTab, and every deco list,
 * the background list and every creature list are asked to fade out via showTab. Gravel then
 * becomes the selected category.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import android.view.View;

import com.ralmeto.android.fishfarm2.modes.WaterType;

class GravelTabClickListener implements View.OnClickListener {
    final ShopPopup popup;
    GravelTabClickListener(ShopPopup popup) {
        this.popup = popup;
    }
    @Override
    public void onClick(View v) {
        popup.hideTab(ItemCategory.gravel, null);
        
        for (WaterType t5 : WaterType.values() ) {
            popup.showTab(ItemCategory.deco, t5);
        }

        popup.showTab(ItemCategory.background, null);

        for (WaterType t5 : WaterType.values() ) {
            popup.showTab(ItemCategory.creature, t5);
        }
        popup.setSelectedTab(ItemCategory.gravel);
    };
}
