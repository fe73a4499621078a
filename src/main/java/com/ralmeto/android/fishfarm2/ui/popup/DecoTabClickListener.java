/*
 * Handles a click on the decoration tab. hideTab slides in the list for the deco shop's current
 * water type. showTab fades out the deco lists of its compatible types and every creature,
 * background and gravel list. Deco then becomes the selected category.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import android.view.View;

import com.ralmeto.android.fishfarm2.modes.WaterType;

class DecoTabClickListener implements View.OnClickListener {
    final ShopPopup popup;
    DecoTabClickListener(ShopPopup popup) {
        this.popup = popup;
    }
    @Override
    public void onClick(View v) {
        popup.hideTab(ItemCategory.deco, popup.getSelectedDecoType());
        
        for (WaterType t5 : popup.getSelectedDecoType().compatibleTypes()) {
            popup.showTab(ItemCategory.deco, t5);
        }

        for (WaterType t5 : WaterType.values() ) {
            popup.showTab(ItemCategory.creature, t5);
        }
        
        popup.showTab(ItemCategory.background, null);
        popup.showTab(ItemCategory.gravel, null);
        popup.setSelectedTab(ItemCategory.deco);
    };
}
