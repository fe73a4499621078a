/*
 * Aquarium variant, built with a second argument of 0, whose panel is a ReflectionRenderer created
 * on first request.
 */
package com.ralmeto.android.fishfarm2.reflection;

import com.ralmeto.android.fishfarm2.aquarium.Aquarium;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;

public class ReflectionModule extends Aquarium {

    ReflectionRenderer reflection;

    public ReflectionModule(InjectorBase game) {
        super(game, 0);
    }

    @Override
    public FishTankScene getPanel() {
        return getReflection();
    }

    /**
     * The first call also stores the renderer in the inherited panel field, so later calls and
     * getPanel share one instance.
     */
    public ReflectionRenderer getReflection() {
        if (reflection == null) {
            reflection = new ReflectionRenderer(context, this);
            panel = reflection;
        }
        return reflection;
    }
}
