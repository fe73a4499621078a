/*
 * Reacts to changes of the deco shop's water type, which ShopPopup registers it for. dispatch
 * casts both event values to WaterType, so another payload type throws ClassCastException. The new
 * type's deco list is slid in, and the compatible deco lists, every creature list, background and
 * gravel are asked to fade out. The selected category is not changed.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import com.ralmeto.android.fishfarm2.modes.WaterType;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.DeferredListener;

class DecoTypeListener extends DeferredListener {
    final ShopPopup popup;
    
    DecoTypeListener(ShopPopup popup, InjectorBase injectorBase) {
        super(injectorBase);
        this.popup = popup;
    }
    
    @Override
    protected void dispatch(Object beforeEvent, Object event, boolean propagate) {
        WaterType beforeType = (WaterType) beforeEvent;
        WaterType type = (WaterType) event;
        onDecoTypeChanged(beforeType, type, propagate);
    }
    
    protected void onDecoTypeChanged(WaterType beforeType, WaterType type, boolean propagate) {
        popup.hideTab(ItemCategory.deco, type);
        for (WaterType t5 : type.compatibleTypes()) {
            popup.showTab(ItemCategory.deco, t5);
        }
        for (WaterType t5 : WaterType.values() ) {
            popup.showTab(ItemCategory.creature, t5);
        }
        popup.showTab(ItemCategory.background, null);
        popup.showTab(ItemCategory.gravel, null);
    }
}
