/*
 * Keeps the level of each upgrade in one observable map keyed by Upgrade, plus a lookup by
 * SkillType, and turns levels into game modifiers. initialize must run first: it builds the tree
 * with Upgrade.createAll and sets every level to 0. Before that, getLevel unboxes a null and
 * throws NullPointerException. load reads each level by its type code, with 0 as the default,
 * through setLevel. The fasterEggs level is cached, and every setLevel clears that cache.
 */
package com.ralmeto.android.fishfarm2.skills;

import com.ralmeto.android.fishfarm2.af.CoinAmount;
import com.ralmeto.android.fishfarm2.af.CowryAmount;
import com.ralmeto.android.fishfarm2.af.CurrencyAmount;
import com.ralmeto.android.fishfarm2.core.Lifecycle;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.ObservableSubject;
import com.ralmeto.android.fishfarm2.observable.ObservableValue;
import com.ralmeto.android.fishfarm2.prefs.SaveLoader;
import com.ralmeto.android.fishfarm2.prefs.ValueStore;

import java.util.HashMap;
import java.util.Map;

public abstract class UpgradeBase implements SaveLoader, Lifecycle {

    /**
     * Filled by initialize, with one Upgrade per SkillType from createAll.
     */
    protected Map<SkillType, Upgrade> upgradesByType = new HashMap<SkillType, Upgrade>();
    /**
     * The map is changed in place and never replaced, so holders of getLevels see the same object.
     */
    protected ObservableSubject<Map<Upgrade, Integer>> levels = new ObservableSubject<Map<Upgrade, Integer>>(
            new HashMap<Upgrade, Integer>());

    /**
     * -1 means not cached. Only the two fasterEggs getters fill the cache.
     */
    private int cachedFasterEggLevel = -1;

    protected InjectorBase context;

    public UpgradeBase(InjectorBase context) {
        this.context = context;
    }

    protected void setLevel(SkillType skillType, int level) {
        // The map is changed in place and then passed back to setValue. invalidateCache follows so
        // the next fasterEggs read sees the new level.
        levels.getValue().put(getUpgrade(skillType), level);
        levels.setValue(levels.getValue());
        invalidateCache();
    }

    private void invalidateCache() {
        cachedFasterEggLevel = -1;
    }


    @Override
    public void initialize() {
        for (Upgrade u : Upgrade.createAll(context)) {
            upgradesByType.put(u.getType(), u);
            levels.getValue().put(u, 0);
        }
    }

    @Override
    public void reset() {
        // Removes listeners only. Levels keep their values.
        levels.clearListeners();
    }

    @Override
    public void suspend() {

    }

    @Override
    public void reload() {

    }

    @Override
    public void load(ValueStore store, Object... params) {
        // Every upgrade from initialize is read, and a missing code gives level 0.
        for (Upgrade t : levels.getValue().keySet()) {
            setLevel(t.getType(),  store.getInt(t.getType().getCode(), 0));
        }
    }

    public ObservableValue<Map<Upgrade, Integer>> getLevels() {
        return levels;
    }

    public int getLevel(SkillType type) {
        Upgrade u = getUpgrade(type);
        // The Integer is unboxed, so a type with no upgrade throws NullPointerException instead of
        // returning 0.
        return levels.getValue().get(u);
    }

    public Upgrade getUpgrade(SkillType t) {
        return upgradesByType.get(t);
    }

    public CurrencyAmount getCowryPrice() {
        int l = getLevel(SkillType.moreCowry);
        // 2 cowries per moreCowry level: level 3 gives 6, and level 0 gives 0.
        return new CowryAmount(2 * l);
    }

    /**
     * The cowries one skill point converts to.
     */
    public CurrencyAmount getConvertSkillToCowryAmount() {
        return getCowryPrice();
    }

    public boolean hasCowryBonus() {
        return getLevel(SkillType.moreCowry) > 0;
    }


    public float getRefundMultiplier() {
        // A base of 0.5 plus 0.1 per level: level 2 gives 0.7.
        return 0.5f + 0.1f * getLevel(SkillType.refunds);
    }

    public boolean hasRefunds() {
        return getLevel(SkillType.refunds) > 0;
    }

    public int getGreaterTankLevel() {
        return getLevel(SkillType.greaterTank);
    }

    /**
     * Each level of "greater tanks" lets a tank hold one more fish.
     */
    public int getExtraCapacity() {
        return getGreaterTankLevel();
    }

    public int getTankBonus() {
        // 4 per moreTanks level: level 2 gives 8.
        return 4 * getLevel(SkillType.moreTanks);
    }

    public boolean hasZoom() {
        return getLevel(SkillType.zoom) > 0;
    }

    public float getSalesMultiplier() {
        // 0.1 more per level: level 3 gives 1.3.
        return 1 + 0.1f * getLevel(SkillType.salesPrice);
    }

    public boolean hasSalesPrice() {
        return getLevel(SkillType.salesPrice) > 0;
    }

    public float getBreedPriceMultiplier() {
        // 0.05 off per level: level 2 gives 0.9.
        return 1 - 0.05f * getLevel(SkillType.breedPrice);
    }

    public boolean hasBreedPrice() {
        return getLevel(SkillType.breedPrice) > 0;
    }

    public float getBreedTimeMultiplier() {
        // 0.1 off per level: level 3 gives 0.7.
        return 1 - 0.1f * getLevel(SkillType.reduceTimeBetweenBreed);
    }

    public boolean hasBreedTimeReduction() {
        return getLevel(SkillType.reduceTimeBetweenBreed) > 0;
    }

    public int getXP() {
        return getLevel(SkillType.moreXP);
    }

    public float getGrowthMultiplier() {
        // 0.05 more per level: level 4 gives 1.2.
        return 1 + 0.05f * getLevel(SkillType.fasterGrowth);
    }

    public boolean hasFasterGrowth() {
        return getLevel(SkillType.fasterGrowth) > 0;
    }

    public float getFasterEggsMultiplier() {
        // The first read after a setLevel caches the level. Later reads skip the map lookup until
        // the next setLevel.
        if (cachedFasterEggLevel == -1) {
            cachedFasterEggLevel = getLevel(SkillType.fasterEggs);
        }
        return 1 + 0.05f * cachedFasterEggLevel;
    }

    public boolean hasFasterEggs() {
        if (cachedFasterEggLevel == -1) {
            cachedFasterEggLevel = getLevel(SkillType.fasterEggs);
        }
        return cachedFasterEggLevel > 0;
    }

    public boolean hasFreshwater() {
        return getLevel(SkillType.freshwater) > 0;
    }

    public boolean hasXBreeder() {
        return getLevel(SkillType.xBreeder) > 0;
    }

    public boolean hasSeeEggResult() {
        return getLevel(SkillType.seeEggResult) > 0;
    }

    public CurrencyAmount getFoodPriceDiscount() {
        int l = getLevel(SkillType.betterFoodPrice);
        // 10 minus 2 coins per level: level 2 gives 8 coins.
        return new CoinAmount(10 - 2 * l);
    }

    public boolean hasBetterFoodPrice() {
        return getLevel(SkillType.betterFoodPrice) > 0;
    }

    public int getCoinsCollectMultiplier() {
        // Any level above 0 doubles the collected coins. There is no further step per level.
        return (getLevel(SkillType.moreCoinsCollect) > 0) ? 2 : 1;
    }

    /**
     * The skills that the skill hints point to: selling for more (many creatures), a greater tank
     * (a tank near its limit), cheaper food (the premium food), faster growth (while feeding
     * premium food) and more tanks.
     */
    public int getResourceLevel() {
        return getLevel(SkillType.salesPrice);
    }

    public int getResourceLimitLevel() {
        return getLevel(SkillType.greaterTank);
    }

    public boolean hasPremium() {
        // Answers the same as hasBetterFoodPrice.
        return hasBetterFoodPrice();
    }

    public boolean hasPremiumTier() {
        return hasFasterGrowth();
    }

    public boolean hasFourTier() {
        return getLevel(SkillType.moreTanks) > 0;
    }

}
