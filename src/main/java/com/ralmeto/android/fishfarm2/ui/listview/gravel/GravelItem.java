/*
 * Wraps a GravelType as a purchasable shop element for the currently selected aquarium. getStatus
 * checks in a fixed order (level, same gravel already in use, funds, water type) and returns the
 * first failing reason. purchase installs a new game-side gravel item on the selected aquarium and
 * then spends the price.
 */
package com.ralmeto.android.fishfarm2.ui.listview.gravel;

import com.ralmeto.android.fishfarm2.actions.ThumbnailKey;
import com.ralmeto.android.fishfarm2.af.CurrencyAmount;
import com.ralmeto.android.fishfarm2.aquarium.Aquarium;
import com.ralmeto.android.fishfarm2.aquarium.Provider;
import com.ralmeto.android.fishfarm2.aquarium.WaterType;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.gravel.GravelType;
import com.ralmeto.android.fishfarm2.wallet.XorInt;
import com.ralmeto.android.fishfarm2.ui.listview.PurchasableElement;

import java.util.EnumSet;

public class GravelItem extends PurchasableElement {

    private GravelType gravel;


    public GravelItem(GravelType gravel) {
        this.gravel = gravel;
    }


    public CurrencyAmount getGravelFlag() {
        return gravel.getPrice();
    }


    public CurrencyAmount getWaterFlag() {
        return gravel.getCurrentPrice();
    }


    /**
     * Asks the player's wallet whether it can afford getGravelFlag, the type's price rather than
     * its current price.
     */
    public boolean hasFunds(InjectorBase injector) {
        return injector.getActivityInjector().getGame().getPlayer().getWallet().canAfford(getGravelFlag());
    }


    public boolean isLevelReached(InjectorBase injector) {
        int levelReached = ((XorInt) injector.getActivityInjector().getGame().getPlayer().getLevel().get()).decode();
        return getLevel() <= levelReached;
    }


    public int getLevel() {
        return gravel.getPriority();
    }


    public String getName() {
        return gravel.getDescription();
    }


    public EnumSet<WaterType> getFlags() {
        return gravel.getFlags();
    }


    public boolean isWaterTypeValid(InjectorBase injector) {
        // Computed against the selected aquarium, so the result can change when another aquarium
        // is selected.
        final Aquarium currentAquarium = getOwnedGravel(injector);
        return gravel.isUnlockedBy(currentAquarium);
    }


    public ThumbnailKey getSourceGravel() {
        return gravel.createTexture();
    }


    public boolean isBackgroundSame(InjectorBase injector) {
        final Aquarium currentAquarium = getOwnedGravel(injector);
        // Compares the id of the type of the aquarium's current plants value with this gravel's
        // id; a match marks the row and yields backgroundGravelIsSame.
        return currentAquarium.getPlants().getValue().getType().getId() == gravel.getId();
    }


    /**
     * Example: a priority-3 gravel that a level-5 player's tank already uses returns
     * backgroundGravelIsSame even with an empty wallet, because that check comes before hasFunds.
     */
    public PurchaseStatus getStatus(InjectorBase injector) {
        if (!isLevelReached(injector)) {
            return PurchaseStatus.levelTooHigh;
        } else if (isBackgroundSame(injector)) {
            return PurchaseStatus.backgroundGravelIsSame;
        } else if (!hasFunds(injector)) {
            return PurchaseStatus.notEnoughFunds;
        } else if (!isWaterTypeValid(injector)) {
            return PurchaseStatus.wrongWaterType;
        } else {
            return PurchaseStatus.okay;
        }
    }


    public com.ralmeto.android.fishfarm2.gravel.GravelItem createGameItem(InjectorBase injector) {
        return new com.ralmeto.android.fishfarm2.gravel.GravelItem(injector, getOwnedGravel(injector), gravel);
    }


    public void purchase(InjectorBase injector) {
        com.ralmeto.android.fishfarm2.gravel.GravelItem newGravel = createGameItem(injector);
        // The gravel is set on the selected aquarium before the currency is spent.
        injector.getActivityInjector().getGame().getPlayer().getDecorations().setGravel(getOwnedGravel(injector), newGravel);
        // The player pays the price that canAfford checked.
        injector.getActivityInjector().getGame().getPlayer().getWallet().spendCurrency(getGravelFlag());
    }


    /**
     * Returns the selected aquarium by reading the Provider held in the resource loader's state;
     * every check and the purchase use this same lookup.
     */
    private Aquarium getOwnedGravel(InjectorBase injector) {
        Provider provider = (Provider) injector.getResourceLoader().getState().getAquariums().getSelected().get();
        Aquarium previousAquarium = provider.getValue();
        return previousAquarium;
    }

}
