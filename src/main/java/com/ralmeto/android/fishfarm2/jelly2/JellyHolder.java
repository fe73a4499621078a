/*
 * A steered entity that keeps a Jelly's settings and creates its flock behavior lazily as a
 * JellyActor built from them. The actor is made on the first getBehavior call and the same one is
 * returned afterwards.
 */
package com.ralmeto.android.fishfarm2.jelly2;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.jelly3.Jelly;
import com.ralmeto.android.fishfarm2.steering.FlockBehavior;
import com.ralmeto.android.fishfarm2.steering.SteeredEntity;

public class JellyHolder extends SteeredEntity {
    private Jelly settings;

    public JellyHolder(InjectorBase world, Jelly settings) {
        super(world);
        this.settings = settings;
    }

    @Override
    public FlockBehavior getBehavior() {
        // The inherited behavior field stays null until the first call.
        if (behavior == null) {
            behavior = new JellyActor(world, settings);
        }
        return behavior;
    }
}
