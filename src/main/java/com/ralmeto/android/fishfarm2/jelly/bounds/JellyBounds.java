/*
 * A movement model whose constructor sets the inherited offset to the extent of a fixed box, and
 * whose per-frame update does nothing.
 */
package com.ralmeto.android.fishfarm2.jelly.bounds;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.jelly.JellyGenome;
import com.ralmeto.android.fishfarm2.math.Vector3;
import com.ralmeto.android.fishfarm2.steering.movement.MovementModel;

public class JellyBounds extends MovementModel {

    public JellyBounds(InjectorBase world, JellyGenome jelly) {
        super(world);
        Vector3 lower = new Vector3(-50f, 0, -50f);
        Vector3 upper = new Vector3(50f, 50, 50f);

        // Upper minus lower per axis gives (100, 50, 100): 100 wide, 50 high and 100 deep.
        offset = new Vector3(
                upper.x - lower.x,
                upper.y - lower.y,
                upper.z - lower.z);
    }
    @Override
    public void update() {
    }
}
