/*
 * Names the fixed quads and index lists used in rendering, and builds a new direct buffer for one
 * of them on each request. Every constant has a case in the switch, so the result is never null.
 * Each float case with literal values describes four vertices, and its capacity in floats equals
 * the number of values listed.
 */
package com.ralmeto.android.fishfarm2.meshcache;

import com.ralmeto.android.fishfarm2.render.bottom.GravelBottom;
import com.ralmeto.android.fishfarm2.buffer.AbstractBuffer;
import com.ralmeto.android.fishfarm2.buffer.FloatBufferData;
import com.ralmeto.android.fishfarm2.buffer.ShortBufferData;

public enum MeshType {
    decoItemVertices,
    decoItemTextureCoordinates,
    eggVertices,
    eggTextureCoordinates,
    foodTextureCoordinates,
    gravelItemShadowVertices,
    gravelShadowTextureCoordinates,
    gravelBottomShadowFullTextureCoordinates,
    textureCreationIndices,
    textureCreationTextureCoordinates, commonIndices;

    // retries once after a garbage collection when memory runs out
    public AbstractBuffer createBuffer() {
        // If a second OutOfMemoryError occurs, it propagates to the caller.
        try {
            return buildBuffer();
        } catch (OutOfMemoryError e){
            System.gc();
            return buildBuffer();
        }
    }

    private AbstractBuffer buildBuffer() {
        AbstractBuffer result = null;
        switch (this) {
            case decoItemVertices:
                // A quad one unit wide, centred on x = 0, running from y = 0 to 1 at z = 0. It
                // lists the top and bottom of the left edge, then the top and bottom of the right
                // edge.
                result = new FloatBufferData(12, true,
                        -0.5f, 1f, 0.0f,
                        -0.5f, 0f, 0.0f,
                        0.5f, 1f, 0.0f,
                        0.5f, 0f, 0.0f
                );
                break;
            case decoItemTextureCoordinates:
                // Coordinates sit 0.005 inside each edge; the first vertex, (-0.5, 1), gets
                // (0.005, 0.005).
                result = new FloatBufferData(8, true,
                        0.005f, 0.005f,
                        0.005f, 0.995f,
                        0.995f, 0.005f,
                        0.995f, 0.995f
                );
                break;
            case eggVertices:
                // The int widens to float in the varargs, giving a 2-D square from -50 to 50, 100
                // units across.
                int baseSize = 50;
                result = new FloatBufferData(8, true,
                        -baseSize, baseSize,
                        -baseSize, -baseSize,
                        baseSize, baseSize,
                        baseSize, -baseSize
                );
                break;
            case eggTextureCoordinates:
                result = new FloatBufferData(8, true,
                        0f, 0f,
                        0f, 1f,
                        1f, 0f,
                        1f, 1f
                );
                break;
            case foodTextureCoordinates:
                // Lists the same corners as eggTextureCoordinates, but in a different order.
                result = new FloatBufferData(8, true,
                        0f, 1f,
                        0f, 0f,
                        1f, 0f,
                        1f, 1f
                );
                break;
            case gravelItemShadowVertices:
                // A flat 2×2 square in the y = 0 plane, with x and z from -1 to 1.
                result = new FloatBufferData(12, true,
                        -1.0f, 0.0f, -1.0f,
                        -1.0f, 0.0f, 1.0f,
                        1.0f, 0.0f, -1.0f,
                        1.0f, 0.0f, 1.0f
                );
                break;
            case gravelShadowTextureCoordinates:
                result = new FloatBufferData(8, true,
                        0.0f, 1.0f,
                        0.0f, 0.0f,
                        1.0f, 1.0f,
                        1.0f, 0.0f
                );
                break;
            case gravelBottomShadowFullTextureCoordinates:
                // Capacity is 8 floats, so unitSquareCoords must hold at most 8 values or the copy
                // throws BufferOverflowException.
                result = new FloatBufferData(8, true, GravelBottom.unitSquareCoords);
                break;
            case textureCreationIndices:
                // Four indices into a four-vertex quad; commonIndices below uses the order 1, 0,
                // 2, 3 instead.
                result = new ShortBufferData(4, true,
                        (short) 1,
                        (short) 2,
                        (short) 0,
                        (short) 3
                );
                break;
            case textureCreationTextureCoordinates:
                // Corners listed in order around the square, from (0, 0) through (0, 1) and (1, 1)
                // to (1, 0).
                result = new FloatBufferData(8, true,
                        0.0f, 0.0f,
                        0.0f, 1.0f,
                        1.0f, 1.0f,
                        1.0f, 0.0f
                );
                break;
            case commonIndices:
                result = new ShortBufferData(4, true,
                        (short) 1,
                        (short) 0,
                        (short) 2,
                        (short) 3
                );
                break;
        }

        return result;
    }
}
