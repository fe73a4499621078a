/*
 * A static obstacle whose square side is 29% of the actor position's y. It has two hit circles: a
 * large one (radius 1.02 × size.x) near the centre and a small one (radius 0.35 × size.x) at the
 * lower right. setProgress does nothing.
 */
package com.ralmeto.android.fishfarm2.aj.o.floatingitems;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.math.Vector2;
import com.ralmeto.android.fishfarm2.render.actor.ObjectType;
import com.ralmeto.android.fishfarm2.render.actor.BaseActor;

public class Goggles extends Obstacle {
    public Goggles(InjectorBase ln, BaseActor type) {
        super(ln, null, ObjectType.ccGoggle, type);
        Vector2 pos = type.getPosition();

        final float d = pos.y * 0.29f;

        setSize(d, d);
        collisionCircles.add(new CollisionCircle(size.x * 0.05f, -size.y * 0.20f, size.x * 1.02f));
        collisionCircles.add(new CollisionCircle(size.x * 0.65f, -size.y * 0.65f, size.x * 0.35f));
    }

    @Override
    public void setProgress(float dt) {

    }

}
