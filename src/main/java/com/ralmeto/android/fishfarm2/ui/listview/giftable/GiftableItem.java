/*
 * Adapts a Gift to the purchasable list-element shape: level comes from the gift's priority, name
 * from its label, flags from its water-type set and the thumbnail key from its icon. getStatus
 * compares that level with the player's current level.
 */
package com.ralmeto.android.fishfarm2.ui.listview.giftable;

import android.view.View;

import com.ralmeto.android.fishfarm2.actions.ThumbnailKey;
import com.ralmeto.android.fishfarm2.aquarium.WaterType;
import com.ralmeto.android.fishfarm2.gift.Gift;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.wallet.XorInt;
import com.ralmeto.android.fishfarm2.ui.listview.PurchasableElement;

import java.util.EnumSet;

public class GiftableItem extends PurchasableElement {

    private Gift item;
    private View.OnClickListener clickListener;


    public GiftableItem(Gift item, View.OnClickListener clickListener) {
        this.item = item;
        this.clickListener = clickListener;
    }


    public View.OnClickListener getClickListener() {
        return clickListener;
    }


    /**
     * Always true, so getStatus only ever yields levelTooHigh or okay for a gift.
     */
    public boolean isAvailable(InjectorBase injector) {
        return true;
    }


    public boolean isLevelReached(InjectorBase injector) {
        // The player's level is read as an XorInt and decoded before it is compared.
        int levelReached = ((XorInt) injector.getActivityInjector().getGame().getPlayer().getLevel().get()).decode();
        // Example: a gift with priority 5 is reached at player level 5 or above, and shows
        // levelTooHigh at level 4.
        return getLevel() <= levelReached;
    }


    public int getLevel() {
        return item.getPriority();
    }


    public String getName() {
        return item.getLabel();
    }


    public PurchaseStatus getStatus(InjectorBase injector) {
        if (!isLevelReached(injector)) {
            return PurchaseStatus.levelTooHigh;
        } else if (!isAvailable(injector)) {
            return PurchaseStatus.notEnoughFunds;
        } else {
            return PurchaseStatus.okay;
        }
    }


    public EnumSet<WaterType> getFlags() {
        return item.getFlags();
    }


    public ThumbnailKey getCost() {
        return item.getIcon();
    }
}
