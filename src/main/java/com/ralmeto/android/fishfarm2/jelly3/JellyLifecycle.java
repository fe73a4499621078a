/*
 * Lifecycle for a jelly. It never yields a collectable product, reports notPlayable, and uses a
 * JellyMover as its sprite. Each update stamps the wait time from the farm's time source, and
 * rendered scale grows linearly with growth.
 */
package com.ralmeto.android.fishfarm2.jelly3;

import com.ralmeto.android.fishfarm2.fish.AbstractFish;
import com.ralmeto.android.fishfarm2.fish.CollectState;
import com.ralmeto.android.fishfarm2.fish.LifeStage;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.time.RemainingTime;
import com.ralmeto.android.fishfarm2.time.TimeValue;

public class JellyLifecycle extends AbstractFish {

    public JellyLifecycle(InjectorBase game, Jelly fish, LifeStage stage) {
        super(game, fish, stage);
        // The mover is created once per lifecycle and bound to the same Jelly.
        this.setSprite(new JellyMover(farm, fish));
    }

    @Override
    public void setVariant(int subIndex) {
        // subIndex counts hours: 3 gives 10,800,000 ms. The product is long arithmetic, so large
        // hour counts do not exceed the int range.
        TimeValue remaining = new TimeValue(subIndex * 1000L * 60 * 60);
        setAge(getAge().minus(remaining));
    }

    @Override
    public boolean isCollectable() {
        return false;
    }

    @Override
    public CollectState getProductType() {
        return CollectState.notPlayable;
    }

    @Override
    public void onUpdate() {
        // Sets the wait time to the current time from the farm's time source on every update.
        setWaitTime(farm.getPreferences().getTimeSource().getTime().toRemainingTime(false));
    }

    @Override
    public RemainingTime getProductValue() {
        return new RemainingTime(1471228928L);
    }

    @Override
    protected float getBaseScale() {
        // Growth 0 gives 0.5, growth 0.4 gives 0.7, and growth 1 gives 1.0.
        return 0.5f + (getGrowth() * 0.5f);
    }

    @Override
    public void onCollected() {

    }
}
