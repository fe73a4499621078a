package com.ralmeto.android.fishfarm2.aj.o.floatingitems;

import com.ralmeto.android.fishfarm2.engine.context.GameContext;
import com.ralmeto.android.fishfarm2.minigame.buffers.VertexBuffer;
import com.ralmeto.android.fishfarm2.math.Vector2;
import com.ralmeto.android.fishfarm2.render.actor.ObjectType;
import com.ralmeto.android.fishfarm2.minigame.objects.Playfield;

/**
 * Animated coin obstacle that cycles through 16 frames of a 4x4 sprite sheet.
 */
public class CoinPickup extends Obstacle {
    /**
     * Starts at -1 so the first update always writes texture coordinates, even before a whole
     * frame has passed.
     */
    int frameIndex = -1;
    float frameTime;

    public CoinPickup(GameContext ln, Playfield type) {
        super(ln, null, ObjectType.ccCoin, type);
        Vector2 pos = type.getPosition();

        final float d = pos.y * 0.05f;

        setSize(d, d);
        collisionCircles.add(new CollisionCircle(0, 0, size.x * 1.2f));
    }

    @Override
    public void setProgress(float dt) {
        // frameTime counts frames, not seconds, and advances at 30 frames per second.
        frameTime += dt / 0.033333333f;

        if (frameIndex != (int) frameTime) {
            frameIndex = (int) frameTime;
            // Wrapping sets frameTime to 0 and drops the fraction, so a long dt also restarts at
            // frame 0.
            if (frameIndex >= 16) {
                frameIndex = 0;
                frameTime = 0;
            }

            // Texture coordinates of the current frame in a 4x4 sprite sheet
            uvs[VertexBuffer.getVertexSize() * 0 + VertexBuffer.getTexCoordOffset() + 0] = 0.25f * (frameIndex % 4);
            // Frame 6 gives column 2, row 1: u = 0.5 and v = 0.25. Vertices 1 to 3 offset these by
            // one 0.25 cell.
            uvs[VertexBuffer.getVertexSize() * 0 + VertexBuffer.getTexCoordOffset() + 1] = 0.25f * (frameIndex / 4);
            uvs[VertexBuffer.getVertexSize() * 1 + VertexBuffer.getTexCoordOffset() + 0] = uvs[VertexBuffer.getVertexSize() * 0 + VertexBuffer.getTexCoordOffset() + 0];
            uvs[VertexBuffer.getVertexSize() * 1 + VertexBuffer.getTexCoordOffset() + 1] = uvs[VertexBuffer.getVertexSize() * 0 + VertexBuffer.getTexCoordOffset() + 1] + 0.25f;
            uvs[VertexBuffer.getVertexSize() * 2 + VertexBuffer.getTexCoordOffset() + 0] = uvs[VertexBuffer.getVertexSize() * 0 + VertexBuffer.getTexCoordOffset() + 0] + 0.25f;
            uvs[VertexBuffer.getVertexSize() * 2 + VertexBuffer.getTexCoordOffset() + 1] = uvs[VertexBuffer.getVertexSize() * 0 + VertexBuffer.getTexCoordOffset() + 1];
            uvs[VertexBuffer.getVertexSize() * 3 + VertexBuffer.getTexCoordOffset() + 0] = uvs[VertexBuffer.getVertexSize() * 2 + VertexBuffer.getTexCoordOffset() + 0];
            uvs[VertexBuffer.getVertexSize() * 3 + VertexBuffer.getTexCoordOffset() + 1] = uvs[VertexBuffer.getVertexSize() * 1 + VertexBuffer.getTexCoordOffset() + 1];

            uvBuffer.setFloats(uvs);
        }
    }
}
