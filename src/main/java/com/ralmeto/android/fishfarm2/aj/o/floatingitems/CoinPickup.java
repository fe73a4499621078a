/*
 * A spinning coin obstacle. The constructor makes a square whose side is 5% of the actor
 * position's y and gives it one centred collision circle. setProgress then steps through a
 * 16-frame 4x4 sprite sheet by rewriting the quad's texture coordinates and pushing them to
 * buffer.
 */
package com.ralmeto.android.fishfarm2.aj.o.floatingitems;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.buffer.ThreeCoordFloatBuffer;
import com.ralmeto.android.fishfarm2.math.Vector2;
import com.ralmeto.android.fishfarm2.render.actor.ObjectType;
import com.ralmeto.android.fishfarm2.render.actor.BaseActor;

public class CoinPickup extends Obstacle {
    /**
     * Starts at -1 so the first setProgress call always differs from (int)frameTime and writes
     * frame 0's coordinates.
     */
    int frameIndex = -1;
    float frameTime;

    public CoinPickup(InjectorBase ln, BaseActor type) {
        super(ln, null, ObjectType.ccCoin, type);
        Vector2 pos = type.getPosition();

        final float d = pos.y * 0.05f;

        setSize(d, d);
        collisionCircles.add(new CollisionCircle(0, 0, size.x * 1.2f));
    }

    @Override
    public void setProgress(float dt) {
        // Counts elapsed frames at 30 per unit of dt, since 0.0333 is about 1/30; for example, dt
        // = 0.1 advances frameTime by 3.
        frameTime += dt / 0.033333333f;

        // Texture coordinates are rewritten only when the whole-frame count changes, not on every
        // call.
        if (frameIndex != (int) frameTime) {
            frameIndex = (int) frameTime;
            // Wrapping resets frameTime to 0 and drops its fraction, so a large dt that jumps past
            // 16 lands on frame 0 rather than on an overflowed frame.
            if (frameIndex >= 16) {
                frameIndex = 0;
                frameTime = 0;
            }

            // Texture coordinates of the current frame in a 4x4 sprite sheet
            vertices[ThreeCoordFloatBuffer.floatsPerVertex() * 0 + ThreeCoordFloatBuffer.texCoordOffset() + 0] = 0.25f * (frameIndex % 4);
            vertices[ThreeCoordFloatBuffer.floatsPerVertex() * 0 + ThreeCoordFloatBuffer.texCoordOffset() + 1] = 0.25f * (frameIndex / 4);
            // Vertex 0 holds the cell corner (u, v); vertex 1 is (u, v+0.25), vertex 2 is (u+0.25,
            // v) and vertex 3 is (u+0.25, v+0.25). For example, frame 6 gives u = 0.25*(6%4) = 0.5
            // and v = 0.25*(6/4) = 0.25.
            vertices[ThreeCoordFloatBuffer.floatsPerVertex() * 1 + ThreeCoordFloatBuffer.texCoordOffset() + 0] = vertices[ThreeCoordFloatBuffer.floatsPerVertex() * 0 + ThreeCoordFloatBuffer.texCoordOffset() + 0];
            vertices[ThreeCoordFloatBuffer.floatsPerVertex() * 1 + ThreeCoordFloatBuffer.texCoordOffset() + 1] = vertices[ThreeCoordFloatBuffer.floatsPerVertex() * 0 + ThreeCoordFloatBuffer.texCoordOffset() + 1] + 0.25f;
            vertices[ThreeCoordFloatBuffer.floatsPerVertex() * 2 + ThreeCoordFloatBuffer.texCoordOffset() + 0] = vertices[ThreeCoordFloatBuffer.floatsPerVertex() * 0 + ThreeCoordFloatBuffer.texCoordOffset() + 0] + 0.25f;
            vertices[ThreeCoordFloatBuffer.floatsPerVertex() * 2 + ThreeCoordFloatBuffer.texCoordOffset() + 1] = vertices[ThreeCoordFloatBuffer.floatsPerVertex() * 0 + ThreeCoordFloatBuffer.texCoordOffset() + 1];
            vertices[ThreeCoordFloatBuffer.floatsPerVertex() * 3 + ThreeCoordFloatBuffer.texCoordOffset() + 0] = vertices[ThreeCoordFloatBuffer.floatsPerVertex() * 2 + ThreeCoordFloatBuffer.texCoordOffset() + 0];
            vertices[ThreeCoordFloatBuffer.floatsPerVertex() * 3 + ThreeCoordFloatBuffer.texCoordOffset() + 1] = vertices[ThreeCoordFloatBuffer.floatsPerVertex() * 1 + ThreeCoordFloatBuffer.texCoordOffset() + 1];

            // Uploads the full vertex array, so the position floats are resent along with the
            // changed coordinates.
            buffer.setFloats(vertices);
        }
    }
}
