/*
 * Reacts to changes of the creature shop's water type, which ShopPopup registers it for while the
 * popup is attached or dismissed. dispatch casts both event values to WaterType, so any other
 * payload throws ClassCastException. The new type's creature list is slid in, and its compatible
 * creature lists, every deco list, background and gravel are asked to fade out. Unlike the tab
 * click, this leaves the selected category untouched.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import com.ralmeto.android.fishfarm2.modes.WaterType;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.DeferredListener;

class CreatureTypeListener extends DeferredListener {
    final ShopPopup popup;
    
    CreatureTypeListener(ShopPopup popup, InjectorBase injector) {
        super(injector);
        this.popup = popup;
    }
    
    @Override
    protected void dispatch(Object beforeEvent, Object event,
            boolean propagate) {
        WaterType beforeType = (WaterType) beforeEvent;
        WaterType type = (WaterType) event;
        
        onCreatureTypeChanged(beforeType, type, propagate);

    }
    
    protected void onCreatureTypeChanged(WaterType beforeType, WaterType type, boolean propagate) {
        popup.hideTab(ItemCategory.creature, type);
        for (WaterType t5 : type.compatibleTypes()) {
            popup.showTab(ItemCategory.creature, t5);
        }
        for (WaterType t5 : WaterType.values() ) {
            popup.showTab(ItemCategory.deco, t5);
        }
        
        popup.showTab(ItemCategory.background, null);
        popup.showTab(ItemCategory.gravel, null);
    }
}
