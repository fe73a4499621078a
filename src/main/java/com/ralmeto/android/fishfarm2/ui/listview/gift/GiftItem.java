/*
 * Wraps a pending gift as a list element and exposes the values and checks the gift screens need,
 * each read from the wrapped gift or its inner gift object. Placing and removing go through the
 * player's tanks and gifts, reached via the injector's game.
 */
package com.ralmeto.android.fishfarm2.ui.listview.gift;

import com.ralmeto.android.fishfarm2.aquarium.Aquarium;
import com.ralmeto.android.fishfarm2.aquarium.WaterType;
import com.ralmeto.android.fishfarm2.actions.ThumbnailKey;
import com.ralmeto.android.fishfarm2.gift.GiftType;
import com.ralmeto.android.fishfarm2.gift.PendingGift;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.time.TimeValue;
import com.ralmeto.android.fishfarm2.ui.listview.ListElement;

import java.util.EnumSet;

public class GiftItem extends ListElement {
    private PendingGift gift;

    public GiftItem(PendingGift gift) {
        this.gift = gift;
    }

    public String getTitle() {
        return gift.getGift().getLabel();
    }

    public EnumSet<WaterType> getTags() {
        return gift.getGift().getFlags();
    }

    public String getSender() {
        return gift.findFriend().getName();
    }

    public TimeValue getDate() {
        return gift.getAmount();
    }

    public void removeGift(InjectorBase injector) {
        injector.getActivityInjector().getGame().getPlayer().getGifts().removeGift(gift);
    }

    /**
     * Applies the gift to the chosen tank and then saves the gift store. The gift itself stays in
     * the pending list here.
     */
    public void placeGift(InjectorBase injector, Aquarium tank) {
        injector.getActivityInjector().getGame().getPlayer().getTanks().applyPendingGift(tank, gift);
        injector.getActivityInjector().getGame().getPlayer().getGifts().save();
    }

    public boolean canPlace(Aquarium tank) {
        return gift.getGift().hasFishTrait(tank);
    }

    public boolean canRemove(Aquarium tank) {
        return gift.getGift().canDisplay(tank);
    }

    /**
     * True only when canRemove holds for the tank and the gift's type equals kind. For example, a
     * deco gift with canRemove true gives false for fish and true for deco.
     */
    public boolean canPlaceAs(Aquarium tank, GiftType kind) {
        return canRemove(tank) && gift.getGift().getType() == kind;
    }

    public boolean isClaimed() {
        return gift.getGift().isLocked();
    }

    public ThumbnailKey getIcon() {
        return gift.getGift().getIcon();
    }
}
