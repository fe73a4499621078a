/*
 * Drives a jelly's drifting. speed serves as a countdown in seconds until the next wander target.
 * On each update a hungry jelly first chases the food effect chosen by pickTarget and eats it
 * within 50 units. Without food, the jelly picks a new wander point when the countdown runs out or
 * it comes within 40 units of its target. onStop picks that point, sets a random acceleration and
 * restarts the countdown at 6 to 12 seconds.
 */
package com.ralmeto.android.fishfarm2.jelly3;

import com.ralmeto.android.fishfarm2.fish.FoodSeeker;
import com.ralmeto.android.fishfarm2.math.Vector3;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;

public class JellyMover extends FoodSeeker {

    /**
     * Scratch vector that findPath fills and the loop tests again for each candidate.
     */
    Vector3 target2 = new Vector3();

    public JellyMover(InjectorBase game, Jelly fish) {
        super(game, fish);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onUpdate(float dt) {
        speed -= dt;
        // Grows by delay*dt only while below 10, so it can pass 10 by at most one step.
        if (this.maxDelay < 10.0f) {
            this.maxDelay += delay * dt;
        }
        // TO HUNT
        if (!pursueTarget()) {
            float dist = Vector3.distanceSquared(fish.getMovement().getBehavior().getHeading(),
                    fish.getMovement().getBehavior().getTargetPosition());
            // 1600 is 40 squared, so the jelly re-targets within 40 units of its target or when
            // the countdown reaches zero.
            if (speed <= 0 || dist < 1600) {
                onStop();
            }
        }
    }

    @Override
    public void onStop() {
        target = null;
        float scale = fish.getFishData().getScale();
        // Retry until the new target is far enough away horizontally and not mostly above or below
        do {
            // A candidate is rejected if it lies within 50*scale of the current target on both x
            // and z, or if its vertical offset exceeds both horizontal offsets. At scale 1, a
            // point 30 away on x and 20 on z is retried. The loop has no attempt limit.
            fish.getWorld().getMap().findPath(fish, fish.getMovement().getBehavior().getTarget(), target2);
        } while (Math.abs(target2.x - fish.getMovement().getBehavior().getTarget().x) < 50 * scale && Math.abs(target2.z - fish.getMovement().getBehavior().getTarget().z) < 50 * scale ||
                Math.abs(target2.y - fish.getMovement().getBehavior().getTarget().y) > Math.abs(target2.z - fish.getMovement().getBehavior().getTarget().z) && Math.abs(target2.y - fish.getMovement().getBehavior().getTarget().y) > Math.abs(target2.x - fish.getMovement().getBehavior().getTarget().x));

        fish.getMovement().getBehavior().setTarget(target2);
        // With probability of about one half the acceleration is drawn from 0.05..0.15, otherwise
        // from 0.2..0.4.
        float accelerationScale = 0.5f < game.getRandom().nextFloat() ? 0.05f + game.getRandom().nextFloat() * 0.1f : game.getRandom().nextFloat() * 0.2f + 0.2f;
        setSpeed(accelerationScale);
        // Restarts the countdown at 6 to 12 seconds.
        speed = (game.getRandom().nextFloat() * 6.0f + 6.0f);
    }


    private boolean pursueTarget() {
        // Picks food only when the jelly is hungry, has no current target and at least one effect
        // exists.
        if (fish.getFishData().isHungry() && target == null && fish.getWorld().getEffects().size() > 0) {
            pickTarget();
        }
        if (target != null) {
            float dist = Vector3.distanceSquared(target.getFilter(), fish.getMovement().getBehavior().getHeading());
            // 2500 is 50 squared: within 50 units the food is eaten and removed from the world.
            if (dist < 2500) {
                fish.getFishData().feed(target);
                fish.getWorld().removeEffect(target);
                target = null;
                // A zero countdown makes the next update call onStop and pick a fresh wander
                // point.
                speed = 0;
            } else {
                Vector3 endPoint = game.getNavigator().findPoint(target.getFilter());
                // Steers below the food by a share of the straight distance: 0.25 of it when the
                // current target is higher than the food, 0.15 otherwise. At a squared distance of
                // 10000, that is 25 or 15 units lower.
                if (fish.getMovement().getBehavior().getTarget().y > target.getFilter().y) {
                    endPoint.y -= Math.sqrt(dist) * 0.25;
                } else {
                    endPoint.y -= Math.sqrt(dist) * 0.15f;
                }
                fish.getMovement().getBehavior().setTarget(endPoint);
                // busy stays true while food is being chased and is cleared once no food target
                // remains.
                busy = true;
                return true;
            }
        } else
            busy = false;
        return false;
    }
}
