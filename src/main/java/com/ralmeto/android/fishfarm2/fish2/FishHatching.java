/*
 * Fish data that yields a product once a day: hatchTimer holds when the product was last
 * collected, and getProductValue measures the time left against a 24-hour span of 86,400,000 ms.
 * getProductType turns that into unhappy, ready or waiting, onCollected restarts the span, and
 * load and save keep the timer in preferences under a key built from two Integer parameters.
 */
package com.ralmeto.android.fishfarm2.fish2;

import com.ralmeto.android.fishfarm2.fish.AbstractFish;
import com.ralmeto.android.fishfarm2.fish.CollectState;
import com.ralmeto.android.fishfarm2.fish.LifeStage;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.prefs.PersistentStore;
import com.ralmeto.android.fishfarm2.prefs.SaveData;
import com.ralmeto.android.fishfarm2.prefs.ValueStore;
import com.ralmeto.android.fishfarm2.time.RemainingTime;
import com.ralmeto.android.fishfarm2.time.TimeValue;

public class FishHatching extends AbstractFish {

    private static final TimeValue DAY_TIMER = new TimeValue(24 * 60 * 60 * 1000);
    private TimeValue hatchTimer = new TimeValue(0);

    public FishHatching(InjectorBase game, Fish fish, LifeStage state) {
        super(game, fish, state);
        this.setSprite(new FishBehaviour(farm, fish));
    }

    @Override
    public RemainingTime getProductValue() {
        return farm.getPreferences().remaining(hatchTimer, DAY_TIMER);
    }

    private TimeValue getPathfinder() {
        return hatchTimer;
    }

    private void addHatchTime(TimeValue fishTimer) {
        this.hatchTimer.copyFrom(fishTimer);
    }

    @Override
    public void onCollected() {
        addHatchTime(farm.getPreferences().now());
    }

    @Override
    public CollectState getProductType() {
        // Unhappiness takes precedence over a finished timer; ready needs zero whole seconds left.
        return this.isUnhappy() ? CollectState.notReadyUnhappy
                : (this.getProductValue().getTotalSeconds() == 0 ? CollectState.ready : CollectState.notReadyWait);
    }

    @Override
    public void setVariant(int hours) {
        // Long arithmetic, so large hour counts do not exceed the int range.
        TimeValue t = new TimeValue(hours * 1000L * 60 * 60);
        this.setAge(this.getAge().minus(t));
        // Moving both back makes the product come due sooner; 24 hours shifts them by 86,400,000
        // ms, a full span.
        this.hatchTimer = this.hatchTimer.minus(t);
    }

    @Override
    public void onUpdate() {
        this.setAge(farm.getPreferences().now().copy());
        // Restarts both the age and the product timer at the current time.
        this.hatchTimer.copyFrom(farm.getPreferences().now());
    }

    public FishBehaviour getEconomy() {
        return (FishBehaviour) getSprite();
    }

    @Override
    public boolean isCollectable() {
        return true;
    }

    @Override
    protected float getBaseScale() {
        // Growth 0.5 gives 0.90 + 0.30 = 1.2 before the extra factor from the entity's fish data.
        float scale = 0.90f + this.getGrowth() * 0.60f;
        return scale * this.entity.getEconomy().getFishData().getExtra();
    }

    @Override
    public void load(ValueStore preferences, Object... params) {
        // params must start with two Integers, the same pair save uses, or a different key is
        // read; a missing entry loads 0.
        int h = (Integer) params[0];
        int s = (Integer) params[1];
        addHatchTime(new TimeValue(preferences.getLong(SaveData.flagLKey(farm, h, s), 0)));
        super.load(preferences, params);// if you derive from this use that also as needed
    }

    @Override
    public void save(PersistentStore preferences, Object... params) {
        int h = (Integer) params[0];
        int s = (Integer) params[1];
        preferences.putLong(SaveData.flagLKey(farm, h, s), this.getPathfinder().getMillis());
        super.save(preferences, params);// if you derive from this use that also as needed
    }

    public int computeRate() {
        // Happiness*20 is truncated before the multiply: 0.77 gives 15.4, so 15 times the rate
        // factor.
        return (int) (this.getHappiness() * 20) * this.farm.getResourceLoader().getConfig().getBalance().getRateFactor();
    }
}
