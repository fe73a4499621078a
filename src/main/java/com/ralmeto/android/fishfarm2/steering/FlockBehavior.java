/*
 * Base steering state for one creature: a world-space origin, a screen box with position as its
 * minimum corner and velocity as its maximum, acceleration used as the swim target, rotation,
 * angle and a clamped intensity. Subclasses supply movement and input handling through the
 * abstract methods. This class adds separation from nearby creatures, a pull that keeps the origin
 * inside the tank, and spawn placement. Many getters and setters are aliases over these shared
 * fields. The renderer is created lazily and freed by releaseAnimator.
 */
package com.ralmeto.android.fishfarm2.steering;

import com.ralmeto.android.fishfarm2.aquarium.TankSize;
import com.ralmeto.android.fishfarm2.fishbody.EggRenderer;
import com.ralmeto.android.fishfarm2.gl.shader.ShaderProgram;
import com.ralmeto.android.fishfarm2.fish.FishEntity;
import com.ralmeto.android.fishfarm2.fish.FishKind;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.fish2.Fish;
import com.ralmeto.android.fishfarm2.math.IdentityMatrix4;
import com.ralmeto.android.fishfarm2.math.Vector2;
import com.ralmeto.android.fishfarm2.math.Vector3;
import com.ralmeto.android.fishfarm2.reflection.Bounds;

import java.util.ArrayList;
import java.util.List;

public abstract class FlockBehavior {
    protected InjectorBase world;
    protected FishEntity entity;
    protected Vector3 origin;
    protected Vector2 position;
    protected Vector3 drift;
    protected Vector2 velocity;
    protected Vector3 acceleration;
    protected Vector3 alignment;
    protected float speed;
    protected float extentY;
    protected float extentZ;
    protected IdentityMatrix4 transform;
    protected float extentX;
    protected float intensity;
    protected boolean bounced;
    protected boolean started;
    protected Vector3 rotation;
    protected float angle;
    private EggRenderer animator;
    private List<FishEntity> neighbours;
    private Vector3 scratch;

    /**
     * Every vector is allocated here, so setOrigin and setAcceleration copy components into
     * existing objects and never keep the caller's vector.
     */
    public FlockBehavior(InjectorBase injectorBase, FishEntity fishEntity) {
        this.neighbours = new ArrayList();
        this.transform = new IdentityMatrix4();
        this.drift = new Vector3();
        this.alignment = new Vector3();
        this.position = new Vector2();
        this.velocity = new Vector2();
        this.acceleration = new Vector3();
        this.rotation = new Vector3();
        this.scratch = new Vector3();
        this.world = injectorBase;
        this.entity = fishEntity;

        TankSize tankSize;
        tankSize = (TankSize) this.entity.getWorld().getTankProvider().get();
        final Bounds tankDimensions = tankSize.getLayout().getBounds(injectorBase);
        // The origin starts at the centre of the tank bounds, at half of each range from one edge;
        // for example, minX -400 with widthRange 800 gives x = 0.
        this.origin = new Vector3(tankDimensions.minX + tankDimensions.widthRange / 2.0F, tankDimensions.maxY - tankDimensions.heightRange / 2.0F, tankDimensions.originY - tankDimensions.offsetRange / 2.0F);
    }


    public abstract void update(float delta);

    public abstract void handleEvent(ShaderProgram shaderProgram);

    public abstract Vector3 getHeading();

    public abstract Vector2 getDesiredVelocity();

    public abstract float getWeight();

    public abstract void onTouchBegin();

    public abstract void onTouchEnd();

    public abstract void onTap();

    public abstract void onDetach();

    public abstract void onReset();

    public Vector2 getPosition() {
        return this.position;
    }

    /**
     * Draws the creature's shadow with the given shader.
     */
    public void draw(ShaderProgram shaderProgram) {
        handleEvent(shaderProgram);
    }

    /**
     * getMin and getMax expose position and velocity as the two corners of the box that
     * bounceOffEdges tests against the screen.
     */
    public Vector2 getMin() {
        return getPosition();
    }

    public Vector2 getMax() {
        return getVelocity();
    }

    public Vector3 getLayer() {
        return getHeading();
    }

    public Vector3 getTarget() {
        return getAcceleration();
    }

    public Vector3 getTargetPosition() {
        return getAcceleration();
    }

    public void setTarget(Vector3 target) {
        setAcceleration(target);
    }

    public void setScale(float scale) {
        setIntensity(scale);
    }

    public void setSpeed(float speed) {
        setIntensity(speed);
    }

    /**
     * Stamina spent per second while fleeing grows with the current speed.
     */
    public float getStaminaDrain() {
        return getSpeed();
    }

    public Vector2 getVelocity() {
        return this.velocity;
    }

    public void setOrigin(Vector3 origin) {
        this.origin.set(origin);
    }

    public Vector3 getOrigin() {
        return this.origin;
    }

    public Vector3 getAcceleration() {
        return this.acceleration;
    }

    public void setAcceleration(Vector3 acceleration) {
        this.acceleration.set(acceleration);
    }

    public float getSpeed() {
        return this.speed;
    }

    public float getProgress() {
        return getSpeed();
    }

    /**
     * setScale and setSpeed also land here. Values are clamped to [0, 1], so 1.5 becomes 1 and
     * -0.2 becomes 0.
     */
    public void setIntensity(float intensity) {
        this.intensity = Math.min(Math.max(intensity, 0.0F), 1.0F);
    }

    public Vector3 getRotation() {
        return this.rotation;
    }

    protected EggRenderer getAnimator() {
        if (this.animator == null) {
            this.animator = new EggRenderer(this.world, this.entity);
        }

        return this.animator;
    }

    public void releaseAnimator() {
        if (this.animator != null) {
            this.animator.release();
            this.animator = null;
        }

    }

    // Marks whether the box leaves the screen, then mirrors its vertical extent into screen coordinates.
    protected void bounceOffEdges() {
        float minBounds = 0.0F;

        // The flag is computed on the box before the flip below. It is set when the minimum corner
        // lies beyond the screen size or the maximum corner is negative, that is, when the box is
        // wholly off-screen on some axis.
        this.bounced = this.position.x > this.world.getMainScreenHolder().getScreenSize().getWidth() || this.position.y > this.world.getMainScreenHolder().getScreenSize().getHeight() || this.velocity.x < minBounds || this.velocity.y < minBounds;
        // Swapping through the saved value keeps the minimum below the maximum: with height 800, a
        // box from y 100 to 300 becomes 500 to 700.
        float maxBounds = this.position.y;
        this.position.y = this.world.getMainScreenHolder().getScreenSize().getHeight() - this.velocity.y;
        this.velocity.y = this.world.getMainScreenHolder().getScreenSize().getHeight() - maxBounds;
    }

    /**
     * Sums a push away from each eligible neighbour, directed along the difference of the two
     * headings, with the vertical part cut to a tenth.
     */
    protected void computeSeparation(Vector3 separation) {
        separation.set(0.0F, 0.0F, 0.0F);
        Vector3 heading = this.getHeading();
        float avoidance = this.entity.getFishData().getSize();
        float speed = this.getSpeed();
        if (this.entity.getType() == FishKind.jelly) {
        }

        // Takes a fresh copy of the creature list on each call. If this entity is not in it,
        // selfIdx becomes the list size, so every neighbour qualifies by index.
        this.world.getInventory().copyNonNull((List) this.entity.getWorld().getFishProvider().get(), this.neighbours);
        int selfIdx = this.neighbours.indexOf(this.entity);
        if (selfIdx == -1) {
            selfIdx = this.neighbours.size();
        }

        for (int i = 0; i < this.neighbours.size(); ++i) {
            FishEntity neighbour = (FishEntity) this.neighbours.get(i);
            // A neighbour counts if it is not hidden and either lies earlier in the list than this
            // entity or is of a different kind. This entity itself and same-kind creatures after
            // it are skipped.
            if ((i < selfIdx || neighbour.getType() != this.entity.getType()) && !neighbour.getFishData().isHidden()) {
                Vector3.subtractInto(heading, neighbour.getMovement().getBehavior().getHeading(), this.scratch);
                float distance = this.scratch.length();
                float desiredDistance = 45.0F * avoidance + neighbour.getFishData().getSize() * 45.0F;
                if (distance < desiredDistance && distance > 0.0D) {
                    if (neighbour.getType() == FishKind.fish && this.entity.getType() == FishKind.fish) {
                        Fish other = neighbour.asFish();
                        Fish me = this.entity.asFish();
                        me.computeXp().getEconomy().addEncounter(other);
                        other.computeXp().getEconomy().addEncounter(me);
                    }

                    float diff = desiredDistance - distance;
                    float ratio = Math.min(diff / 100.0F, 1.0F);
                    // Worked example: sizes 1 and 1 give a desired distance of 90. At distance 40,
                    // diff is 50 and ratio 0.5, and speed 0.8 gives 1 - speed = 0.2, which lies
                    // within the clamp [0.1, 0.5], so the force is 5.
                    float recoveryForce = (float) (diff * ratio * Math.min(Math.max(1.0D - speed, 0.1D), 0.5D));
                    this.scratch.normalize();
                    this.scratch.y = (float) ((double) this.scratch.y * 0.1D);
                    this.scratch.scale(recoveryForce);
                    separation.add(this.scratch);
                }
            }
        }

        this.neighbours.clear();
    }

    /**
     * Clamps origin.z fully between bottomY + 50·maxLimit and originY - 50·maxLimit. Then, at that
     * corrected z, it moves origin.x by minLimit times its overshoot past the tank shape's side:
     * the left side when x is negative, the right side otherwise.
     */
    protected float applyBoundaryForce(float minLimit, float maxLimit) {
        float delta;
        Bounds b = ((TankSize) this.entity.getWorld().getTankProvider().get()).getLayout().getBounds(this.world);
        delta = b.bottomY + 50.0F * maxLimit - this.origin.z;
        if (delta > 0.0F) {
            this.origin.z += delta;
        } else {
            delta = b.originY - 50.0F * maxLimit - this.origin.z;
            if (delta < 0.0F) {
                this.origin.z += delta;
            }
        }

        if (this.origin.x < 0.0F) {
            // For example, getMinX -300 and maxLimit 1 give a limit of -250; x = -280 yields delta
            // 30, and minLimit 0.5 moves x to -265.
            delta = this.entity.getWorld().getTankShape().getMinX(this.origin.z) + 50.0F * maxLimit - this.origin.x;
            if (delta > 0.0F) {
                this.origin.x += delta * minLimit;
            }
        } else {
            delta = this.entity.getWorld().getTankShape().getMaxX(this.origin.z) - 50.0F * maxLimit - this.origin.x;
            if (delta < 0.0F) {
                this.origin.x += delta * minLimit;
            }
        }

        // Returns the last delta computed, which is the x overshoot whether or not it was applied.
        return delta;
    }

    /**
     * Places the origin at x = -extent.x - 100 plus 200 times nextFloat and y = maxY + 50, marks
     * the creature started and sets angle to π. Only fish also get a z rotation of π/8 plus π/8
     * times nextFloat.
     */
    public void spawn() {
        this.origin.x = -this.entity.getWorld().getTankShape().getExtent().x - 100.0F + this.world.getSessionState().nextFloat() * 200.0F;
        this.origin.y = ((TankSize) this.entity.getWorld().getTankProvider().get()).getLayout().getBounds(this.world).maxY + 50.0F;
        this.started = true;
        this.angle = 3.1415927F;
        if (this.entity.getType() == FishKind.fish) {
            this.rotation.z = this.world.getSessionState().nextFloat() * 0.3926991F + 0.3926991F;
        }

    }
}
