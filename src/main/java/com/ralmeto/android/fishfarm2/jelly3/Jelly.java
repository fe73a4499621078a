/*
 * Fish entity for a jelly. It keeps the JellyGenome it was built with and gives movement to a
 * JellyHolder. Right after the super constructor it installs a JellyLifecycle at the requested
 * stage, which drives growth and the JellyMover. The label comes from the entity's stats, and
 * isEnabled always reports false.
 */
package com.ralmeto.android.fishfarm2.jelly3;

import com.ralmeto.android.fishfarm2.aquarium.Aquarium;
import com.ralmeto.android.fishfarm2.fish.FishEntity;
import com.ralmeto.android.fishfarm2.fish.FishKind;
import com.ralmeto.android.fishfarm2.fish.LifeStage;
import com.ralmeto.android.fishfarm2.breeding.BaseGenome;
import com.ralmeto.android.fishfarm2.jelly2.JellyHolder;
import com.ralmeto.android.fishfarm2.steering.SteeredEntity;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.jelly.JellyGenome;

public class Jelly extends FishEntity {

    private JellyGenome genome;
    // Construct
    public Jelly(InjectorBase game, Aquarium farm) {
        // Takes its genome from game analytics entry 0 and starts at the hatched stage.
        this(game, farm, new JellyGenome(game), LifeStage.hatched);
    }

    public Jelly(InjectorBase game, Aquarium farm, JellyGenome gnome, LifeStage stage) {
        super(game, farm, gnome);
        this.genome = gnome;
        // Runs after super so that the lifecycle receives a fully assigned genome field.
        this.setFishData(new JellyLifecycle(game, this, stage));
    }

    // Core Implementation
    public JellyGenome getAppearance() {
        // Returns the same genome instance that getEconomy returns.
        return generateName();
    }

    public JellyGenome generateName() {
        return genome;
    }

    @Override
    protected SteeredEntity createMovement() {
        return new JellyHolder(game, this);
    }

    @Override
    public String getLabel() {
        return getStats().getLabel();
    }

    @Override
    public FishKind getType() {
        return FishKind.jelly;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public BaseGenome getEconomy() {
        return genome;
    }
}
