/*
 * Decides how each tank appears on the gift placement screen, basing every answer on the row's
 * current gift.
 */
package com.ralmeto.android.fishfarm2.ui.listview.gift;

import com.ralmeto.android.fishfarm2.aquarium.Aquarium;
import com.ralmeto.android.fishfarm2.gift.GiftType;
import com.ralmeto.android.fishfarm2.ui.screens.CacheFilter;

class GiftPlacementFilter extends CacheFilter {
    final GiftActionClickListener parent;

    GiftPlacementFilter(GiftActionClickListener parent) {
        this.parent = parent;
    }

    @Override
    public boolean isSelectable(Aquarium tank) {
        // Both conditions are needed: a tank where canRemove is true is never selectable, even if
        // canPlace is true.
        return !parent.view.gift.canRemove(tank) && parent.view.gift.canPlace(tank);
    }

    @Override
    public boolean isBlocked(Aquarium tank) {
        return !parent.view.gift.canPlace(tank);
    }

    @Override
    public boolean isDraggable(Aquarium tank) {
        return parent.view.gift.canPlaceAs(tank, GiftType.fish);
    }

    @Override
    public boolean isHighlighted(Aquarium tank) {
        return parent.view.gift.canPlaceAs(tank, GiftType.deco);
    }
}
