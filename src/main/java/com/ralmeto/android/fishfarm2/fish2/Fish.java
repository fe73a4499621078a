/*
 * Fish entity whose one Genome serves as both its economy and its stats source, with a
 * FishHatching as its fish data and a FishVisualProvider as its movement. The getters give typed
 * views of what the constructor and createMovement install, by casting the values the base class
 * holds.
 */
package com.ralmeto.android.fishfarm2.fish2;

import com.ralmeto.android.fishfarm2.aquarium.Aquarium;
import com.ralmeto.android.fishfarm2.fish.FishEntity;
import com.ralmeto.android.fishfarm2.fish.FishKind;
import com.ralmeto.android.fishfarm2.fish.LifeStage;
import com.ralmeto.android.fishfarm2.breeding.BaseGenome;
import com.ralmeto.android.fishfarm2.breeding2.Genome;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.fishbody.FishVisualProvider;
import com.ralmeto.android.fishfarm2.steering.SteeredEntity;

public class Fish extends FishEntity {

    private Genome behaviour;

    public Fish(InjectorBase context, Aquarium bld) {
        // Defaults to a fresh genome and the hatched stage.
        this(context, bld, new Genome(context), LifeStage.hatched);
    }

    public Fish(InjectorBase context, Aquarium bld, Genome behaviour, LifeStage state) {

        super(context, bld, behaviour);
        this.behaviour = behaviour;
        // Runs after the genome field is set, and the FishHatching made here builds this fish's
        // FishBehaviour.
        this.setFishData(new FishHatching(context, this, state));

    }

    @Override
    public BaseGenome getEconomy() {
        return behaviour;
    }

    @Override
    public FishKind getType() {
        return FishKind.fish;
    }

    @Override
    public String getLabel() {
        return getStats().getLabel();
    }
    
    @Override
    public boolean isEnabled() {
        return generateName().getStats().mirrored;
    }

    public FishHatching computeXp() {
        // The cast matches the FishHatching that the constructor installs.
        return (FishHatching) getFishData();
    }

    @Override
    protected SteeredEntity createMovement() {
        return new FishVisualProvider(game, this);
    }

    @Override
    public FishVisualProvider getMovementHandler() {
        return (FishVisualProvider) getMovement();
    }

    public Genome getSkinCache() {
        return generateName();
    }

    public Genome generateName() {
        return behaviour;
    }
}
