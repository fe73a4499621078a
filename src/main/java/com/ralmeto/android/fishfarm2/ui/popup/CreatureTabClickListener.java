/*
 * Handles a click on the creature tab. hideTab slides in the list for the creature shop's current
 * water type. showTab fades out the creature lists of that type's compatible types, every deco
 * list, background and gravel. Creature then becomes the selected category.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import android.view.View;

import com.ralmeto.android.fishfarm2.modes.WaterType;

class CreatureTabClickListener implements View.OnClickListener {
    final ShopPopup popup;
    CreatureTabClickListener(ShopPopup popup) {
        this.popup = popup;
    }
    @Override
    public void onClick(View v) {
        popup.hideTab(ItemCategory.creature, popup.getSelectedCreatureType());
        
        for (WaterType t5 : popup.getSelectedCreatureType().compatibleTypes()) {
            popup.showTab(ItemCategory.creature, t5);
        }
        
        for (WaterType t5 : WaterType.values() ) {
            popup.showTab(ItemCategory.deco, t5);
        }
        popup.showTab(ItemCategory.background, null);
        popup.showTab(ItemCategory.gravel, null);
        popup.setSelectedTab(ItemCategory.creature);
    };
}
