/*
 * Animates and poses a line that GameWorld steers: GameWorld moves its root position and calls
 * getSkinCache while a press is held or getFishShader otherwise, each setting a positive or
 * negative target tilt. update advances a sway phase, eases the current tilt toward that target,
 * places the entity relative to its origin and recomputes eleven outline points from the local
 * ones. The constructor fixes scale from the requested length and, through buildPoints, samples
 * the projection's vertices into those local points once. GameWorld calls onTouchBegin from its
 * draw to build the model transform and bind shader inputs, and onTouchEnd from its update to
 * issue the render pass.
 */
package com.ralmeto.android.fishfarm2.aj.o.floatingitems;

import com.ralmeto.android.fishfarm2.fish2.Fish;
import com.ralmeto.android.fishfarm2.fishbody.FishEntity;
import com.ralmeto.android.fishfarm2.gl.shader.ShaderProgram;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.math.Vector2;
import com.ralmeto.android.fishfarm2.math.Vector3;

public class FishingLine extends FishEntity {

    /**
     * Sway phase in radians, advanced at 3 per second and wrapped into [0, 2π) by update.
     */
    private float swayAngle;
    /**
     * length / 100; applied to the model transform, the anchor and the outline points.
     */
    private float scale;
    private float length;
    private GameWorld world2;
    /**
     * Current tilt about z, eased toward targetAngle on each update.
     */
    private float rotation2;
    /**
     * localPoints rotated by rotation2 and shifted by origin; both arrays stay null when
     * buildPoints keeps no vertex.
     */
    private Vector2[] worldPoints;
    private Vector2[] localPoints;
    /**
     * Package-visible because SwingActiveCondition reads its sign.
     */
    float targetAngle;
    private Vector3 offset;
    /**
     * Scaled world size returned by drawCached; GameWorld uses 1.4 times its x to place the root.
     */
    private Vector2 anchor;

    public FishingLine(InjectorBase pContext, GameWorld pWorld, Fish pFish, float pLength) {
        super(pContext, pFish);

        offset = new Vector3();
        length = pLength;
        world2 = pWorld;
        origin.set(0.0f, 0.0f, 0.0f);
        speed = 0.6f;
        // Sets scale and anchor; this must run before buildPoints, which multiplies every outline
        // point by scale.
        getTexture();
        rotation2 = 0.0f;
        targetAngle = 0.0f;
        speedProvider = new SwingActiveCondition(this);
        flagProvider = new AlwaysActiveCondition(this);
        initControllers();
        buildPoints();
    }

    /**
     * Recomputes scale and anchor from the current world size; localPoints keep the scale they
     * were built with.
     */
    public void updateScreenBounds() {
        getTexture();
    }

    private void getTexture() {
        // GameWorld passes 120 / 4.2 ≈ 28.57, giving a scale of about 0.286.
        scale = length / 100.0f;
        anchor = new Vector2(
                getWorldState().getSize().x * scale,
                getWorldState().getSize().y * scale);
    }

    @Override
    public void onTap() {
    }

    public Vector2 drawCached() {
        return anchor;
    }

    /**
     * Matches the eleven outline points built in buildPoints and walked in update.
     */
    public int getVertexCache() {
        return 11;
    }

    /**
     * Valid indices are 0 to 10; the element returned is the one update overwrites each frame.
     */
    public Vector2 getSegment(int index) {
        return worldPoints[index];
    }

    /**
     * Positive target tilt; GameWorld calls this every running frame while a press is held.
     */
    public void getSkinCache() {
        targetAngle = 0.3926991f;
    }

    /**
     * Negative target tilt, set every running frame while no press is held.
     */
    public void getFishShader() {
        targetAngle = -0.3926991f;
    }

    @Override
    public void onTouchBegin() {
        // Order matters: move to origin, sway about x by at most ±0.4 rad, turn half a circle
        // about y, tilt by rotation2 about z, then scale uniformly.
        transform.setIdentity();
        transform.translate(origin.x, origin.y, origin.z);
        transform.rotate( (float) Math.sin(swayAngle) * 0.4f, 1, 0, 0);
        transform.rotate(3.1415927f, 0, 1, 0);
        transform.rotate(rotation2, 0, 0, 1);
        transform.scale(scale, scale, scale);

        ShaderProgram shader = bindUniforms(world2.getTransform(), world2.getCameraPosition());
        bindTexCoords(shader);
        bindSkinAttributes(shader);
        bodyRenderer.beginDraw();
    }

    @Override
    public void onTouchEnd() {
        renderPass(world2.getTransform(), world2.getCameraPosition());
    }

    /**
     * Advances the sway, eases the tilt, positions the entity and refreshes the outline points, in
     * that order, for an elapsed time delta.
     */
    @Override
    public void update(float delta) {
        swayAngle += delta * 3.0;
        if (swayAngle > 6.2831855f) {
            swayAngle -= 6.2831855f;
        }
        speed = 0.6f;
        // Frame-rate independent easing: at delta = 1/30 s, d = 0.9 and the tilt closes 10% of its
        // gap to the target; at 1/15 s, d = 0.81, the same as two 1/30 s steps.
        float d = (float) Math.pow(0.9f, delta * 30.0f);
        rotation2 = rotation2 * d + (1 - d) * targetAngle;
        getSkinAnimator().update(delta, 0.0f, rotation.z);
        getSkinAnimator().setSpeed(speed);
        float angle = rotation.z + getWorldState().getCenterPitch();
        // The offset is a point at distance off from origin, aimed by the pitch plus rotation.z
        // and by rotation.y; worldPosition = origin + offset.
        float off = getWorldState().getCenterOffset() * scale;

        offset.set(
                (float) (off * Math.cos(angle) * -Math.sin(rotation.y)),
                (float) (off * -Math.sin(angle)),
                (float) (Math.cos(angle) * off * Math.cos(rotation.y)));

        Vector3.addInto(origin, offset, worldPosition);
        updateControllers();
        getTrailMesh().update(getProjection().getData());

        // Rotates each local point by rotation2 and shifts it by origin, not worldPosition; with
        // rotation2 = 0 every world point is its local point plus origin.
        for (int i = 0; i < 11; i++) {
            worldPoints[i].x = (float) (Math.cos(rotation2) * localPoints[i].x - Math.sin(rotation2) * localPoints[i].y + origin.x);
            worldPoints[i].y = (float) (Math.sin(rotation2) * localPoints[i].x + Math.cos(rotation2) * localPoints[i].y + origin.y);
        }
    }

    /**
     * Keeps the projection's vertices with |z| < 1, then builds eleven outline points: index 0 is
     * the vertex with the smallest x, indices 1 and 2 are fixed on the x axis, and indices 3 to 10
     * are the highest and lowest vertices in four x bands.
     */
    private void buildPoints() {
        int cx = getProjection().size();
        int total = 0;
        Vector3[] points = new Vector3[cx];

        for (int n = 0; n < cx; ++n) {
            if (Math.abs(getProjection().getZ(n)) < 1.0f) {
                points[total] = new Vector3();
                getProjection().getVector3(n, points[total]);
                ++total;
            }
        }

        // With no vertex kept the arrays stay null.
        if (total > 0) {
            localPoints = new Vector2[11];
            worldPoints = new Vector2[11];

            // -9999 marks a point that has not been assigned yet
            for (int n = 0; n < 11; ++n) {
                localPoints[n] = new Vector2(-9999, -9999);
            }

            Vector2 headAround = localPoints[0];
            Vector2 topCenter = localPoints[1];
            Vector2 bottomCenter = localPoints[2];
            Vector2 topBack = localPoints[3];
            Vector2 bottomBack = localPoints[4];
            Vector2 topMiddle = localPoints[5];
            Vector2 bottomMiddle = localPoints[6];
            Vector2 topFront = localPoints[7];
            Vector2 bottomFront = localPoints[8];
            Vector2 topTail = localPoints[9];
            Vector2 bottomTail = localPoints[10];
            // Band bounds are given in hundredths of the world width.
            float size = getWorldState().getSize().x / 100.0f;

            for (int n = 0; n < total; ++n) {
                // Strict comparison, so on a tie the first vertex is kept.
                if (headAround.x == -9999 || headAround.x > points[n].x) {
                    headAround.set(points[n].x, points[n].y);
                }
                // Bands: |x| < 20.5, then 33 ± 12.5, 66 ± 12.5 and 90 ± 12.5 (times size). With
                // size 1, x = 40 falls in the middle band and x = 50 falls in none; x = 78 meets
                // both the front and tail bands, and the front band wins because it is tested
                // first.
                if (Math.abs(points[n].x) < 20.5f * size) {
                    if (topBack.y == -9999 || topBack.y < points[n].y) {
                        topBack.set(points[n].x, points[n].y);
                    }
                    if (bottomBack.y == -9999 || bottomBack.y > points[n].y) {
                        bottomBack.set(points[n].x, points[n].y);
                    }
                } else {
                    if (Math.abs(points[n].x - 33.0f * size) < 12.5f * size) {
                        if (topMiddle.y == -9999 || topMiddle.y < points[n].y) {
                            topMiddle.set(points[n].x, points[n].y);
                        }
                        if (bottomMiddle.y == -9999 || bottomMiddle.y > points[n].y) {
                            bottomMiddle.set(points[n].x, points[n].y);
                        }
                    } else if (Math.abs(points[n].x - 66.0f * size) < 12.5f * size) {
                        if (topFront.y == -9999 || topFront.y < points[n].y) {
                            topFront.set(points[n].x, points[n].y);
                        }
                        if (bottomFront.y == -9999 || bottomFront.y > points[n].y) {
                            bottomFront.set(points[n].x, points[n].y);
                        }
                    } else if (Math.abs(points[n].x - 90.0f * size) < 12.5f * size) {
                        if (topTail.y == -9999 || topTail.y < points[n].y) {
                            topTail.set(points[n].x, points[n].y);
                        }
                        if (bottomTail.y == -9999 || bottomTail.y > points[n].y) {
                            bottomTail.set(points[n].x, points[n].y);
                        }
                    }
                }
            }

            // Points 1 and 2 never take part in the search above; a band that caught no vertex
            // keeps its -9999 marker and is transformed below like any other point.
            bottomCenter.set(100.0f * size, 0.0f);
            topCenter.set(50.0f * size, 0.0f);
            // Moves the head point 2% of the width toward +x.
            headAround.x += 2.0f * size;

            // Mirror along x, shrink y and bring the points to model scale
            for (int n = 0; n < 11; ++n) {
                localPoints[n].y *= 0.95f;
                // x is multiplied by (-1 + 0.001·x): x = 50 becomes -47.5 and x = 100 becomes -90.
                localPoints[n].x *= -1.0f + localPoints[n].x / 100.0f * 0.1f;
                localPoints[n].scale(scale);
                // World points start as copies, so they hold valid values before the first update.
                worldPoints[n] = new Vector2(localPoints[n].x, localPoints[n].y);
            }
        }
    }
}
