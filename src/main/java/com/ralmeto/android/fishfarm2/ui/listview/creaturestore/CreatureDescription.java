/*
 * Wraps one FishModel as a shop entry and answers what the shop rows ask of it: its level and
 * price figures, its name and water types, whether it can be bought now, and how to buy it. Checks
 * that depend on game state go through the injector passed in. They read the player's wallet and
 * level and the aquarium currently selected in the loaded data. getAvailability folds those checks
 * into one PurchaseStatus, and purchase places a new hatched fish into the selected aquarium.
 */
package com.ralmeto.android.fishfarm2.ui.listview.creaturestore;

import com.ralmeto.android.fishfarm2.aquarium.Aquarium;
import com.ralmeto.android.fishfarm2.aquarium.Provider;
import com.ralmeto.android.fishfarm2.aquarium.WaterType;
import com.ralmeto.android.fishfarm2.fish.FishEntity;
import com.ralmeto.android.fishfarm2.fish.LifeStage;
import com.ralmeto.android.fishfarm2.breeding.BaseGenome;
import com.ralmeto.android.fishfarm2.breeding.FishModel;
import com.ralmeto.android.fishfarm2.af.CurrencyAmount;
import com.ralmeto.android.fishfarm2.actions.ThumbnailKey;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;
import com.ralmeto.android.fishfarm2.ui.listview.PurchasableElement;
import com.ralmeto.android.fishfarm2.wallet.XorInt;

import java.util.EnumSet;

public class CreatureDescription extends PurchasableElement {

    private FishModel creature;
    /**
     * Filled on the first getIcon call with the model's base genome and reused afterwards.
     */
    private BaseGenome cachedWaterEnvironment;

    public CreatureDescription(FishModel creature) {
        this.creature = creature;
    }

    /**
     * Whole part of the model's value ratio; the cast truncates, so 3.25 gives 3.
     */
    public int getLevel() {
        return (int) creature.getValueRatio();
    }

    /**
     * Fractional part of the value ratio scaled to minutes and truncated: a ratio of 3.25 gives
     * level 3 and 0.25 × 60 = 15 minutes.
     */
    public int getRemainingMinutes() {
        return (int) ((creature.getValueRatio() - getLevel()) * 60.0F);
    }

    public CurrencyAmount getPrice() {
        return creature.getDefaultPrice();
    }

    /**
     * Sell price is the model's cost interpolated at 1.0.
     */
    public CurrencyAmount getSellPrice() {
        return creature.interpolateCost(1.0f);
    }

    public boolean canAfford(InjectorBase injector) {
        return injector.getActivityInjector().getGame().getPlayer().getWallet().canAfford(
                getPrice());
    }

    /**
     * True when the requirement is at most the player's decoded level, so a requirement of 5
     * passes at level 5 and fails at level 4.
     */
    public boolean isLevelReached(InjectorBase injector) {
        return getLevelRequirement() <=
                ((XorInt) injector.getActivityInjector().getGame().getPlayer().getLevel().get()).decode();
    }

    public int getLevelRequirement() {
        return creature.getPriority();
    }

    public String getName() {
        return creature.getLabel();
    }

    public boolean isFullyFilled(InjectorBase injector) {
        return getWaterEnvironment(injector).isFishFull();
    }

    public EnumSet<WaterType> getWaterTypes() {
        return creature.getFlags();
    }

    public boolean hasMatchingWater(InjectorBase injector) {
        return creature.hasFishTrait(getWaterEnvironment(injector));
    }

    public FishModel getCreature() {
        return creature;
    }

    /**
     * Checks run in a fixed order and the first failure wins: level, then a full aquarium, then
     * funds, then water type. A creature the player cannot afford that also needs other water
     * reports notEnoughFunds. One above the player's level reports levelTooHigh whatever else
     * holds.
     */
    public PurchaseStatus getAvailability(InjectorBase injector) {
        return isLevelReached(injector)
                ? (isFullyFilled(injector) ? PurchaseStatus.fullyFilled
                : !canAfford(injector) ? PurchaseStatus.notEnoughFunds
                : !hasMatchingWater(injector) ? PurchaseStatus.wrongWaterType
                : PurchaseStatus.okay)
                : PurchaseStatus.levelTooHigh;
    }

    /**
     * The thumbnail comes from the cached base genome's resources, so the genome is fetched once
     * per description.
     */
    public ThumbnailKey getIcon(InjectorBase injector) {
        if (null == cachedWaterEnvironment) {
            cachedWaterEnvironment = creature.getBaseGenome();
        }
        return cachedWaterEnvironment.getResources();
    }

    /**
     * The entity is created hatched for the selected aquarium and added there. The callback is
     * handed on to addFish.
     */
    public void purchase(InjectorBase injector, Task callback) {
        // The selected aquarium is read both to create the entity and to add it, so both calls use
        // the same aquarium only while the selection stays unchanged.
        FishEntity entity = getCreature().createGenome(getWaterEnvironment(injector),
                LifeStage.hatched);
        injector.getActivityInjector().getGame().getPlayer().getInhabitants().addFish(
                getWaterEnvironment(injector), entity, callback, true);
    }

    /**
     * Each call reads the current selection: the selected entry is cast to Provider and its value
     * taken as the Aquarium.
     */
    private Aquarium getWaterEnvironment(InjectorBase injector) {
        return ((Provider) injector.getResourceLoader().getData().getAquariums().getSelected().get())
                .getValue();
    }
}
