/*
 * Holds the catalog data for one species and derives buy, sell and speed-up costs from its level
 * and the balance config. The data covers id, label, level, water-type flags, three numeric
 * values, a jelly flag and optional fixed prices. getLevelThreshold is ten per level, and the
 * default buy and sell prices come from it. interpolateCost and getRemainingCost scale from the
 * threshold using a level falloff and a growth factor based on currentValue. Subclasses create the
 * actual fish entity and return their BaseGenome.
 */
package com.ralmeto.android.fishfarm2.breeding;

import com.ralmeto.android.fishfarm2.aquarium.Aquarium;
import com.ralmeto.android.fishfarm2.aquarium.WaterType;
import com.ralmeto.android.fishfarm2.core.XmlEntry;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.af.CoinAmount;
import com.ralmeto.android.fishfarm2.af.CowryAmount;
import com.ralmeto.android.fishfarm2.af.CurrencyAmount;
import com.ralmeto.android.fishfarm2.fish.FishEntity;
import com.ralmeto.android.fishfarm2.fish.LifeStage;

import java.util.EnumSet;

public abstract class FishModel implements XmlEntry {

    private EnumSet<WaterType> traits;

    private String label;
    
    private int level;
    private int index;

    private float baseValue;
    
    private float currentValue;

    private float extra;

    private float bonus;
    
    private boolean jelly;
    
    protected InjectorBase game;
    
    private CurrencyAmount buyPrice, sellPrice;
    
    public FishModel(InjectorBase game, int index) {
        this.game = game;
        this.index = index;
    }
    
    /**
     * Normalizes currentValue against the balance maximum; growthFactor uses this ratio, so it
     * feeds interpolateCost and getRemainingCost.
     */
    public float getValueRatio() {
        return this.currentValue / this.game.getResourceLoader().getConfig().getBalance().getMaxCurrentValue();
    }
    
    public float getCurrentValue() {
        return this.currentValue;
    }
    
    public void setCurrentValue(float value) {
        this.currentValue = value;
    }
    
    protected void setIndex(int value) {
        this.index = value;
    }
    
    public float getBaseValue() {
        return this.baseValue;
    }
    
    public float getBaseRatio() {
        return this.baseValue / this.game.getResourceLoader().getConfig().getBalance().getMaxBaseValue();
    }
    
    public void setBaseValue(float value) {
        this.baseValue = value;
    }
    
    public float getBonus() {
        return this.bonus;
    }
    
    public void setBonus(float value) {
        this.bonus = value;
    }
    
    /**
     * The three hour getters read stored values directly: hunger from currentValue, incubation
     * from baseValue and wait from bonus.
     */
    public float getHungerHours() {
        return getCurrentValue();
    }

    public float getIncubationHours() {
        return getBaseValue();
    }

    public float getWaitHours() {
        return getBonus();
    }

    public float getExtra() {
        return this.extra;
    }
    
    public void setExtra(float value) {
        this.extra = value;
    }
    
    public void setBuyPrice(CurrencyAmount price) {
        this.buyPrice = price;
    }
    
    protected void setSellPrice(CurrencyAmount price) {
        this.sellPrice = price;
    }
    
    /**
     * Without a fixed sell price, returns half the level threshold in coins, truncated; level 3
     * has threshold 30 and sells for 15 coins.
     */
    public CurrencyAmount getSellPrice() {
        return this.sellPrice != null ? this.sellPrice : new CoinAmount((int)(getLevelThreshold() * 0.5f));
    }
    
    @Override
    public EnumSet<WaterType> getFlags() {
        return this.traits;
    }

    public void setTraits(EnumSet<WaterType> traits) {
        this.traits = traits;
    }

    public int getLevel() {
        return getPriority();
    }

    public int getMinLevel() {
        return getPriority();
    }

    public CurrencyAmount getPrice() {
        return getDefaultPrice();
    }

    @Override
    public int getPriority() {
        return this.level;
    }
    
    public void setLevel(int value) {
        this.level = value;
    }
    
    public boolean isJelly() {
        return this.jelly;
    }
    
    public void setJelly(boolean value) {
        this.jelly = value;
    }
    
    /**
     * Equals level times ten for any level of at least 1, and 0 below that; level 4 gives (4 - 1)
     * * 10 + 10 = 40.
     */
    public int getLevelThreshold() {
        if (this.level < 1) {
            return 0;
        }

        return ((this.level - 1) * 10) + 10;
    }
    
    /**
     * Without a fixed price, coin species cost the level threshold and jelly cost a tenth of it in
     * cowries, rounded up, so level 3 costs 30 coins or 3 cowries.
     */
    public CurrencyAmount getDefaultPrice() {

        // --- Cost to buy fish data ---
        
        CurrencyAmount price = null;
        
        // Predefined price
        if (this.buyPrice != null) {
            // A price set through setBuyPrice replaces the formula, and its currency is kept as
            // given.
            price = this.buyPrice;
        }
        // Formula price based on level
        else {
            // Cost is based on level
            int base = this.getLevelThreshold();

            // Jelly are paid in cowries
            price = jelly ? new CowryAmount((int) Math.ceil(base / 10f)) : new CoinAmount(base);
        }
        
        return price;
    }
    
    /**
     * Ratio 0 gives 1 and ratio 1 gives 2; the 0.6 exponent makes it rise fast early, e.g. ratio
     * 0.5 gives about 1.66.
     */
    private static float growthFactor(float ratio) {
        return (float) (1 + Math.pow(ratio, 0.6f));
    }
    
    /**
     * Called with the level itself as amount, so it returns the level shrunk by the falloff and
     * rounded up; level 6 gives ceil(0.6 * 6) = 4.
     */
    private int scaleByLevel(int amount) {
        return (int)Math.ceil(levelMultiplier(amount) * amount);
    }
    
    /**
     * Levels 0 and 1 give 1, and each higher level adds falloff that tends toward 0.2. Level 6
     * steps down to 5, 0.2 * 5 = 1, 1 / (1 + 1) * 0.8 = 0.4, so the result is 0.6.
     */
    private static float levelMultiplier(int level) {
        // Hyperbolic falloff by level
        if (level > 0) {
            level--;
        }
        return 1 - (0.2f * level) / (1 + 0.2f * level) * 0.8f;
    }

    
    /**
     * Interpolates a coin cost linearly from half the threshold at ratio 0 to a maximum at ratio
     * 1. The maximum is the threshold plus the scaled level times growth times the balance cost
     * factor. Example: level 6, value ratio 0 and cost factor 1 give base 30 and maximum 60 + 4 =
     * 64, so ratio 0.5 gives 47 coins. Ratios outside 0 to 1 are not clamped.
     */
    public CurrencyAmount interpolateCost(float ratio) {
        // Scaling interval
        int base = (int) (this.getLevelThreshold() * 0.5f);
        
        float growth = growthFactor(this.getValueRatio());
        int maximum = (int)(this.getLevelThreshold() + scaleByLevel(this.level) * growth * this.game.getResourceLoader().getConfig().getBalance().getCostFactor());
        
        return new CoinAmount((int) (base + (maximum - base) * ratio));
    }
    
    /**
     * Needs setTraits to have run first, since traits starts as null.
     */
    public boolean hasTrait(WaterType trait) {
        return this.traits.contains(trait);
    }
    
    /**
     * Checks the tank's current water type against the species flags.
     */
    public boolean hasFishTrait(Aquarium tank) {
        return this.hasTrait(tank.getWaterType().getValue());
    }
    
    public String getLabel() {
        return this.label;    
    }
    
    public void setLabel(String value) {
        this.label = value;
    }
    
    @Override
    public int getId() {
        return this.index;
    }
    
    public abstract FishEntity createGenome(Aquarium aquarium, LifeStage state);

    public FishEntity createFish(Aquarium aquarium, LifeStage state) {
        return createGenome(aquarium, state);
    }
    
    public abstract BaseGenome getBaseGenome();

    /**
     * A ratio of 1 or more leaves nothing to pay and returns 0 coins. Otherwise the gap between
     * the full interpolated cost and the threshold is scaled by the remaining fraction, divided by
     * 20 into cowries, rounded up and floored at 1. With the level 6 numbers above the gap is 4;
     * at drag 0.5 that becomes 2, then 0.1 cowries, giving 1 cowry.
     */
    public CurrencyAmount getRemainingCost(float dragRatio) {
        CurrencyAmount result;
        if (dragRatio >= 1.0f){
            result = new CoinAmount(0L);
        } else {
            float amount = (this.interpolateCost(1.0f).getAmount() - this.getLevelThreshold()) * (1.0f - dragRatio);
            
            // Adjust cost to cowry value
            amount /= 20.0f;
            
            result = new CowryAmount(Math.max(1L, (long)Math.ceil(amount)));                
        }
        
        return result;
    }
}
