/*
 * A motionless flat obstacle, 0.25 wide and 0.15 high relative to the actor position's y. Its one
 * collision circle has radius size.x and is centred 0.9 × size.y below the origin.
 */
package com.ralmeto.android.fishfarm2.aj.o.floatingitems;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.math.Vector2;
import com.ralmeto.android.fishfarm2.render.actor.ObjectType;
import com.ralmeto.android.fishfarm2.render.actor.BaseActor;

public class Shell extends Obstacle {
    public Shell(InjectorBase ln, BaseActor type) {
        super(ln, null, ObjectType.ccShell, type);
        Vector2 pos = type.getPosition();

        final float d = pos.y;

        setSize(0.25f * d, d * 0.15f);

        collisionCircles.add(new CollisionCircle(0, -size.y * 0.90f, size.x));
    }

    @Override
    public void setProgress(float dt) {

    }
}
