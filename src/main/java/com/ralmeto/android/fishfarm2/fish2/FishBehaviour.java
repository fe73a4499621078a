/*
 * Steers one fish each frame: onUpdate counts down its timers, chases and eats the current food
 * target, and otherwise calls onStop to choose a new wander destination, speed and duration.
 * Encounters and collisions go through releaseTarget, which adds to feedTimer and, once
 * wanderTimer reaches 10, calls onStart to begin a flee. While fleeTimer is positive, setSpeed
 * forces speed 1 and maxDelay drains.
 */
package com.ralmeto.android.fishfarm2.fish2;

import com.ralmeto.android.fishfarm2.fish.FoodSeeker;
import com.ralmeto.android.fishfarm2.pairing.PairingHelper;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.math.Vector3;

public class FishBehaviour extends FoodSeeker {

    Vector3 target3 = new Vector3();
    private float feedTimer, wanderTimer, fleeTimer;
    private Fish fish2;

    public FishBehaviour(InjectorBase ctx, Fish fish) {
        super(ctx, fish);
        this.fish2 = fish;
        fleeTimer = 0f;
        feedTimer = 0;
        wanderTimer = game.getSessionState().nextFloat();
    }

    @Override
    protected float getSpeedFactor() {
        return fish2.generateName().getStats().trait11;
    }

    private boolean tryEatFood() {
        boolean eating = false;

        // Read before pickTarget, so a target chosen during this call is only chased from the next
        // update.
        PairingHelper pellet = this.target;

        if (fish.getFishData().isHungry() && pellet == null && fish.getWorld().getFoods().size() > 0) {
            pickTarget();
        }
        boolean has = pellet != null;

        if (has) {
            float d = Vector3.distanceSquared(pellet.getFilter(), fish2.getMovementHandler().getFishVisualData().getHeading());

            // Squared distances: under 3600 (60 units) the mouth opens, and under 1600 (40 units)
            // the pellet is eaten.
            if (d < 3600) {

                fish2.getMovementHandler().getFishVisualData().openMouth();

                if (d < 1600) {
                    fish.getFishData().feed(pellet);
                    fish.getWorld().removeEffect(pellet);
                    target = null;
                    speed = 0f;
                    // Returning false with speed at 0 makes onUpdate call onStop, so the fish
                    // picks a new destination right after eating.
                    return eating;
                }
            }
            Vector3 n = game.getNavigator().getApproachPoint(pellet.getFilter());
            if (fish.getMovement().getBehavior().getHeading().y > pellet.getFilter().y) {
                // Aims below the pellet by a share of the distance, more when the fish is above
                // it: at distance 100 the point drops 25 or 15.
                n.y -= Math.sqrt(d) * 0.25;
            } else {
                n.y -= Math.sqrt(d) * 0.15f;
            }
            fish.getMovement().getBehavior().setTarget(n);
            busy = true;
            eating = true;
        } else {
            busy = false;
        }

        return eating;

    }

    @Override
    public void onUpdate(float seconds) {

        // speed counts down the seconds left on the current wander leg that onStop set.
        speed -= seconds;

        if (feedTimer > 0) {
            feedTimer -= seconds;
        }
        if (fleeTimer > 0) {
            fleeTimer -= seconds;
        }

        if (this.maxDelay < 10) {
            maxDelay += delay * seconds;
        }

        if (fleeTimer > 0) {
            maxDelay -= fish2.getMovement().getBehavior().getStaminaDrain() * seconds;
        }

        // feed
        boolean eating = tryEatFood();
        if (!eating) {
            // idle

            float d = Vector3.distanceSquared(fish2.getMovementHandler().getFishVisualData().getHeading(), fish2.getMovement().getBehavior().getTarget());

            // A new leg starts when that countdown runs out or the fish is within 40 units of its
            // target.
            if (speed <= 0 || d < 1600) {
                onStop();
            }
        }
    }

    @Override
    protected void setSpeed(float speedString) {
        if (fleeTimer > 0) {
            fish.getMovement().getBehavior().setSpeed(1f);
        } else {
            super.setSpeed(speedString);
        }
    }

    @Override
    public void onStop() {
        this.target = null;
        Vector3 n;
        // Repeats until the destination is not within size*50 of the fish on both x and z, and its
        // vertical offset is not the largest axis; with size 1, a point 30 off in x and 20 in z is
        // rejected.
        do {
            fish.getWorld().getTank().pickDestination(fish2, fish.getMovement().getBehavior().getHeading(), target3);
            n = fish.getMovement().getBehavior().getHeading();
        } while ((Math.abs(target3.x - n.x) < fish.getFishData().getSize() * 50 && Math.abs(target3.z - n.z) < fish2.getFishData().getSize() * 50.0)
                || (Math.abs(target3.y - n.y) > Math.abs(target3.z - n.z) && Math.abs(target3.y - n.y) > Math.abs(target3.x - n.x)));

        fish.getMovement().getBehavior().setTarget(target3);

        float slowChance = getSpeedFactor();
        // Takes the slow speed, 0.05 plus a tenth of a draw, when trait11 is below a draw, else
        // 0.2 plus a fifth of one; during a flee the override sets 1 instead.
        this.setSpeed(slowChance < game.getSessionState().nextFloat() ? 0.05f + game.getSessionState().nextFloat() * 0.1f : game.getSessionState().nextFloat() * 0.2f + 0.2f);

        this.speed = game.getSessionState().nextFloat() * 6 + 6;
    }

    public float isFeeding() {
        return feedTimer > 0 ? 1f : 0f;
    }

    @Override
    public void registerCollision() {
        releaseTarget((Fish) null);
    }

    public float getRate() {
        return isFeeding();
    }

    public void addEncounter(Fish other) {
        releaseTarget(other);
    }

    public void releaseTarget(Fish other) {
        int p = game.getNavigator().getFrameRate();
        if (other != null) {
            // Adds one frame's time per call, so at 60 frames per second an encounter adds 1/60 s.
            feedTimer += 1.0f / p;
            if (other.generateName().getStats().trait12 > fish2.generateName().getStats().trait12) {

                this.wanderTimer += game.getSessionState().nextFloat() / p;

            }
        } else {
            feedTimer += 1.0f / p;
        }

        if (this.wanderTimer >= 10) {
            this.wanderTimer = 0;
            this.onStart();
        }
    }

    @Override
    public void onStart() {

        // Starts a flee of 1 plus three times a draw seconds only when none is running and
        // maxDelay exceeds delay; onStop then runs at speed 1.
        if (fleeTimer <= 0 && this.maxDelay > delay) {
            fleeTimer = (1f + game.getSessionState().nextFloat() * 3) * 1f;

            onStop();

        }

        feedTimer = 2f + game.getSessionState().nextFloat() * 2f;
    }

}
