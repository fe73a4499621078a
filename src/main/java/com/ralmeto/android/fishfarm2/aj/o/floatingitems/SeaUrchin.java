/*
 * A motionless round obstacle whose square side is a quarter of the actor position's y. One
 * centred circle of radius 0.95 × size.x handles collisions, and setProgress leaves it unchanged.
 */
package com.ralmeto.android.fishfarm2.aj.o.floatingitems;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.math.Vector2;
import com.ralmeto.android.fishfarm2.render.actor.ObjectType;
import com.ralmeto.android.fishfarm2.render.actor.BaseActor;

public class SeaUrchin extends Obstacle {
    public SeaUrchin(InjectorBase ln, BaseActor type) {
        super(ln, null, ObjectType.ccUrchin, type);
        Vector2 pos = type.getPosition();

        final float d = pos.y * 0.25f;

        setSize(d, d);

        collisionCircles.add(new CollisionCircle(0, 0, size.x * 0.95f));
    }

    @Override
    public void setProgress(float dt) {

    }
}
