/*
 * Builds the static geometry of a jellyfish once, at construction. The pieces are a bell of six
 * rings rising to an apex, an inner piece whose rim sits on the equator and whose centre is at the
 * top, and a five-row tentacle sheet. All of them share one 247-vertex array, and each piece has
 * its own triangle-list index array of shorts. Each vertex carries a 3D position, a texture
 * coordinate and a second 2D coordinate, interleaved as 7 floats. The buffer getters upload these
 * arrays to GL buffers from the shared buffer cache when the cached buffer is not yet loaded, and
 * the count getters report the sizes needed to draw them.
 */
package com.ralmeto.android.fishfarm2.jelly2;

import android.opengl.GLES20;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.buffer.FloatBufferData;
import com.ralmeto.android.fishfarm2.buffer.MixedFloatBuffer;
import com.ralmeto.android.fishfarm2.buffer.ShortBufferData;
import com.ralmeto.android.fishfarm2.math.Array2Float;
import com.ralmeto.android.fishfarm2.math.Array3Float;
import com.ralmeto.android.fishfarm2.math.ArrayFloat;
import com.ralmeto.android.fishfarm2.math.ArrayShort;
import com.ralmeto.android.fishfarm2.math.Vector3;
import com.ralmeto.android.fishfarm2.aj.vbo.BufferKind;
import com.ralmeto.android.fishfarm2.aj.vbo.VertexBuffer;

public class JellyMesh {

    /**
     * Gives access to the navigator, whose buffer cache holds the uploaded GL buffers.
     */
    private InjectorBase game;
    private Array2Float vertices;
    private int totalVertexCount;
    /**
     * Bell vertices occupy 0..120: ring j fills 20j..20j+19 for j = 0..5, and the apex is at 120.
     */
    private int ringVertexCount;
    /**
     * Inner vertices occupy 121..141: a ring of 20, then the centre at 141.
     */
    private int centerVertexCount;
    /**
     * 220 triangles: 5 bands of 40, plus a 20-triangle cap fan.
     */
    private int bodyTriangleCount;
    private int innerTriangleCount;
    private int tentacleTriangleCount;
    /**
     * Per vertex, in vertex order: position xyz, texture uv, then the 2D coordinate pair. It is
     * read only when the vertex buffer is uploaded.
     */
    private ArrayFloat interleavedVertices;
    private ArrayShort bodyIndices;
    private ArrayShort innerIndices;
    private ArrayShort tentacleIndices;
    /**
     * Tentacle vertices occupy 142..246: five rows of 21.
     */
    private int tipVertexCount;

    public Array2Float getVertices() {
        return vertices;
    }

    /**
     * Returns the same array as getVertices: the 21-entry unit circle.
     */
    public Array2Float getUnitCircle() {
        return getVertices();
    }

    public int getVertexCount() {
        return getTotalVertexCount();
    }

    /**
     * Same value as getRingVertexCount: 121, which is six rings of 20 plus the apex.
     */
    public int getBellVertexCount() {
        return getRingVertexCount();
    }

    public int getInnerVertexCount() {
        return getCenterVertexCount();
    }

    public int getTotalVertexCount() {
        return totalVertexCount;
    }

    public int getRingVertexCount() {
        return ringVertexCount;
    }

    public int getCenterVertexCount() {
        return centerVertexCount;
    }

    public int getBodyTriangleCount() {
        return bodyTriangleCount;
    }

    public int getInnerTriangleCount() {
        return innerTriangleCount;
    }

    public int getTentacleTriangleCount() {
        return tentacleTriangleCount;
    }

    public JellyMesh(InjectorBase game) {
        this.game = game;
        buildGeometry();
    }

    private void buildGeometry() {
        // Every vertex number is stored as a short, so the total has to stay below 32768; with 247
        // vertices it does.
        short i, j;

        // Unit circle of 20 points; the extra last entry repeats the first one.
        vertices = new Array2Float(21);
        for (i = 0; i < 20; i++) {
            // The angle step is π/10, so 20 steps make a full turn; the x and y slots hold cos and
            // sin.
            vertices.setXY(i, (float) Math.cos(i * 0.31415927F), (float) Math.sin(i * 0.31415927F));
        }
        vertices.setVector(20, vertices.getVector(0));

        // Each count adds the extra vertices its piece needs: the apex for the bell, the centre
        // for the inner fan, and a repeated seam column per tentacle row (5 × 21 = 105).
        ringVertexCount = 121;
        centerVertexCount = 21;
        tipVertexCount = 105;
        totalVertexCount = ringVertexCount + centerVertexCount + tipVertexCount;

        // The three per-vertex arrays share one indexing. For the bell and inner piece, the 2D
        // array holds points in a unit square centred on (0.5, 0.5).
        Array3Float vertexVector = new Array3Float(totalVertexCount);
        Array2Float textureVector = new Array2Float(totalVertexCount);
        Array2Float vertexXYVector = new Array2Float(totalVertexCount);

        bodyTriangleCount = (20 * 2) * 5 + 20;
        bodyIndices = new ArrayShort(bodyTriangleCount * 3);

        innerTriangleCount = 20 * 2 * 0 + 20;
        innerIndices = new ArrayShort(innerTriangleCount * 3);

        // 4 bands between 5 rows, 40 triangles each, giving 160.
        tentacleTriangleCount = (20 * 2)
                * 4;

        tentacleIndices = new ArrayShort(
                tentacleTriangleCount * 3);

        // Body: 5 bands of 20 quads, then a fan closing the last ring around the apex vertex.
        for (i = 0; i < 20; i++) {
            for (j = 0; j < 5; j++) {
                // Quad i of band j joins ring j (i + 20j) and ring j + 1 (20 + i + 20j). For
                // example, i = 19, j = 0 gives triangle 39, 19, 20 and then 20, 19, 0, with the (i
                // + 1) >= 20 test wrapping back to the ring's first point.
                bodyIndices.set(i * 6 + j * 20 * 6,
                        (short) (20 + i + j * 20));
                bodyIndices.set(i * 6 + j * 20 * 6 + 1,
                        (short) (0 + i + j * 20));
                bodyIndices
                        .set(i * 6 + j * 20 * 6 + 2,
                                (short) (20 + ((i + 1) >= 20 ? 0 : (i + 1)) + j
                                        * 20));
                // The second triangle reuses the first one's third and second indices, so the two
                // share the quad's diagonal.
                bodyIndices.set(i * 6 + j * 20 * 6 + 3,
                        bodyIndices.get(i * 6 + j * 20 * 6 + 2));
                bodyIndices.set(i * 6 + j * 20 * 6 + 4,
                        bodyIndices.get(i * 6 + j * 20 * 6 + 1));
                bodyIndices.set(i * 6 + j * 20 * 6 + 5,
                        (short) (0 + ((i + 1) >= 20 ? 0 : (i + 1)) + j
                                * 20));
            }
            // The cap fan starts at index 600, right after the 5 × 40 × 3 band indices, and joins
            // the apex (120) to the innermost ring, 100..119.
            bodyIndices.set(i * 3
                            + 5 * (20 * 2) * 3,
                    (short) (ringVertexCount - 1));
            bodyIndices.set(i * 3
                            + 5 * (20 * 2) * 3
                            + 1,
                    (short) (100 + i));
            bodyIndices
                    .set(i * 3
                                    + 5
                                    * (20 * 2)
                                    * 3
                                    + 2,
                            (short) (100 + ((i + 1) >= 20 ? 0
                                    : (i + 1))));
        }

        // Body vertices: 6 rings of 20 points shrinking towards the centre.

        Vector3 vertexTempVector = new Vector3();

        for (i = 0; i < 20; i++) {
            for (j = 0; j < 6; j++) {
                // Ring j has radius 0.5(1 − j/6) around (0.5, 0.5), so ring 0 reaches 0.5 and ring
                // 5 only about 0.083. Sin and cos are swapped relative to the position's x and z.
                vertexXYVector.setXY(i + j * 20,
                        (float) (Math.sin(i * 0.31415927F) * (1.0 - j / 6.0) * 0.5 + 0.5),
                        (float) (Math.cos(i * 0.31415927F) * (1.0 - j / 6.0) * 0.5 + 0.5));
                textureVector.setXY(i + j * 20,
                        vertexXYVector.getX(i + j * 20),
                        vertexXYVector.getY(i + j * 20));


                // Height is sin(j·π/12) before normalising together with the horizontal cos and
                // sin. Ring 0 therefore lies on the equator at y = 0, while ring 5 goes from y ≈
                // 0.966 to about 0.695 after normalising.
                vertexTempVector.set((float) Math.cos(i * 0.31415927F), (float) Math.sin(j * 1.5707964F / 6.0F),
                        (float) Math.sin(i * 0.31415927F));
                vertexTempVector.normalize();
                vertexVector.setVector(i + j * 20, vertexTempVector);
            }
        }
        // The apex sits at the top of the unit sphere and at the centre of the 2D square, closing
        // the cap fan.
        vertexVector.setXYZ(ringVertexCount - 1, 0, 1, 0);
        textureVector.setXY(ringVertexCount - 1, .5f, .5f);
        vertexXYVector.setXY(ringVertexCount - 1, .5f, .5f);

        // offset now points at the first inner vertex, 121.
        int offset = ringVertexCount;
        // Indices for the inner piece: a fan of 20 triangles around its centre vertex.
        for (i = 0; i < 20; i++) {
            // Centre vertex 141 is shared by all 20 fan triangles, and the rim index wraps from
            // 140 back to 121.
            innerIndices.set(i * 3, (short) (ringVertexCount + centerVertexCount - 1));
            innerIndices.set(i * 3 + 1,
                    (short) (offset + i));
            innerIndices.set(i * 3 + 2,
                    (short) (offset + ((i + 1) >= 20 ? 0 : (i + 1))));
        }

        // Vertices for the inner piece: one ring of 20 points.
        for (i = 0; i < 20; i++) {
            for (j = 0; j < 1; j++) {
                // With a single ring, j is always 0, so the radius is the full 0.5 and the height
                // sin(0) is 0. The rim therefore repeats bell ring 0's positions and coordinates.
                vertexXYVector.setXY(offset + i + j * 20,
                        (float) (Math.sin(i * 0.31415927F) * (1.0 - j / 1.0) * 0.5 + 0.5),
                        (float) (Math.cos(i * 0.31415927F) * (1.0f - j / 1.0f) * 0.5 + 0.5));
                textureVector.setVector(i + j * 20 + offset, vertexXYVector.getVector(offset + i + j * 20));

                vertexTempVector.set((float) Math.cos(i * 0.31415927F), (float) Math.sin(j * 1.5707964F / 1.0F),
                        (float) Math.sin(i * 0.31415927F));
                vertexTempVector.normalize();
                vertexVector.setVector(i + j * 20 + offset, vertexTempVector);
            }
        }
        // Centre 141 is placed at (0, 1, 0) like the apex, so the inner piece reaches from the
        // equator rim up to the top.
        vertexVector.setXYZ(offset + centerVertexCount - 1, 0, 1, 0);
        textureVector.setXY(offset + centerVertexCount - 1, .5f, .5f);
        vertexXYVector.setXY(offset + centerVertexCount - 1, .5f, .5f);

        // offset = 142, the first tentacle vertex.
        offset = ringVertexCount + centerVertexCount;

        // Creating the indices for the tentacles: 4 bands of 20 quads over rows of 21 vertices.

        for (i = 0; i < 20; i++) {
            for (j = 0; j < 4; j++) {
                // Rows are 21 apart, and quad i of band j joins rows j and j + 1. It uses column i
                // + 1 directly, with no wrap, because column 20 exists. The highest index is 142 +
                // 20 + 4 × 21 = 246, the last vertex.
                tentacleIndices.set(j * 20 * 6 + i * 6,
                        (short) (offset + i + (j + 1) * (1 + 20)));
                tentacleIndices.set(j * 20 * 6 + i * 6 + 1,
                        (short) (offset + i + j * (1 + 20)));
                tentacleIndices
                        .set(j * 20 * 6 + i * 6 + 2,
                                (short) (offset + i + 1 + (j + 1) * (1 + 20)));
                tentacleIndices.set(j * 20 * 6 + i * 6 + 3,
                        tentacleIndices.get(j * 20 * 6 + i * 6 + 2));
                tentacleIndices.set(j * 20 * 6 + i * 6 + 4,
                        tentacleIndices.get(j * 20 * 6 + i * 6 + 1));
                tentacleIndices.set(j * 20 * 6 + i * 6 + 5,
                        (short) (offset + i + 1 + j * (1 + 20)));
            }

        }

        // Tentacle vertices: 5 rows of 21 points, the last point of a row repeating the first.
        for (i = 0; i < 5; i++) {
            // Here i is the row and j the column; offset advances once per vertex and ends at 247.
            for (j = 0; j < 20 + 1; j++, offset++) {
                // Along a row, x runs from 0 to 3; y runs from 1 on row 0 down to 0 on row 4.
                // Column 20 repeats column 0's position but has x = 3, so the seam keeps distinct
                // coordinates.
                vertexXYVector.setXY(offset, 3f * j / 20f, (float) (1.0 - i / 4.0));
                textureVector.setVector(offset, vertexXYVector.getVector(offset));

                // Row height is sin(i·π/8) before normalising: row 0 lies on the equator, and row
                // 4, (cos, 1, sin)/√2, sits at y ≈ 0.707.
                vertexTempVector.set((float) Math.cos(j * 0.31415927F), (float) Math.sin(i * 1.5707964F / 4.0F),
                        (float) Math.sin(j * 0.31415927F));
                vertexTempVector.normalize();
                vertexVector.setVector(offset, vertexTempVector);
            }
        }

        // Interleave into 7 floats per vertex.
        interleavedVertices = new ArrayFloat(totalVertexCount * 7);
        for (i = 0; i < totalVertexCount; i++) {
            interleavedVertices.set(i * 7 + 0, vertexVector.getX(i));
            interleavedVertices.set(i * 7 + 1, vertexVector.getY(i));
            interleavedVertices.set(i * 7 + 2, vertexVector.getZ(i));
            interleavedVertices.set(i * 7 + 3, textureVector.getX(i));
            interleavedVertices.set(i * 7 + 4, textureVector.getY(i));
            interleavedVertices.set(i * 7 + 5, vertexXYVector.getX(i));
            interleavedVertices.set(i * 7 + 6, vertexXYVector.getY(i));
        }
    }

    /**
     * Looks up the cached buffer for this kind. Only when that buffer reports not loaded are the
     * interleaved floats copied in, uploaded with GL_STATIC_DRAW and stored back. Later calls
     * through the same cache return it without uploading again.
     */
    public VertexBuffer getVertexBuffer() {
        BufferKind bufferKind = BufferKind.jellyVisualStatics;
        VertexBuffer vertexBuffer = game.getNavigator().getBufferCache().get(bufferKind);
        if (!vertexBuffer.isLoaded()) {
            FloatBufferData interleavedVertices = new MixedFloatBuffer(totalVertexCount, false);
            interleavedVertices.setFloats(this.interleavedVertices.getData());
            // The byte size is 4 per float times MixedFloatBuffer.floatsPerVertex() per vertex,
            // and it must match the 7 floats per vertex interleaved in buildGeometry.
            vertexBuffer.upload(MixedFloatBuffer.floatsPerVertex() * 4 * totalVertexCount, interleavedVertices.getFloatBuffer(), GLES20.GL_STATIC_DRAW);
            game.getNavigator().getBufferCache().put(bufferKind, vertexBuffer);
        }
        return vertexBuffer;
    }

    /**
     * Uses the same load-once pattern for the inner fan: 60 indices.
     */
    public VertexBuffer getInnerIndexBuffer() {
        BufferKind bufferKind = BufferKind.jellyFaceIndicesInner;
        VertexBuffer vertexBuffer = game.getNavigator().getBufferCache().get(bufferKind);
        if (!vertexBuffer.isLoaded()) {
            ShortBufferData faceIndicesInner = new ShortBufferData(innerTriangleCount * 3, false);
            faceIndicesInner.setShorts(innerIndices.getData());
            // Two bytes per short index, so 60 indices take 120 bytes.
            vertexBuffer.upload(innerTriangleCount * 3 * 2, faceIndicesInner.getShortBuffer(), GLES20.GL_STATIC_DRAW);
            game.getNavigator().getBufferCache().put(bufferKind, vertexBuffer);
        }
        return vertexBuffer;
    }

    /**
     * Load-once upload of the bell indices: 660 shorts, 1320 bytes.
     */
    public VertexBuffer getBodyIndexBuffer() {
        BufferKind bufferKind = BufferKind.jellyFaceIndicesBody;
        VertexBuffer vertexBuffer = game.getNavigator().getBufferCache().get(bufferKind);
        if (!vertexBuffer.isLoaded()) {
            ShortBufferData faceIndicesBody = new ShortBufferData(bodyTriangleCount * 3, false);
            faceIndicesBody.setShorts(bodyIndices.getData());
            vertexBuffer.upload(bodyTriangleCount * 3 * 2, faceIndicesBody.getShortBuffer(), GLES20.GL_STATIC_DRAW);
            game.getNavigator().getBufferCache().put(bufferKind, vertexBuffer);
        }
        return vertexBuffer;
    }

    /**
     * Load-once upload of the tentacle indices: 480 shorts, 960 bytes.
     */
    public VertexBuffer getTentacleIndexBuffer() {
        BufferKind bufferKind = BufferKind.jellyFaceIndicesTentacle;
        VertexBuffer vertexBuffer = game.getNavigator().getBufferCache().get(bufferKind);
        if (!vertexBuffer.isLoaded()) {
            ShortBufferData faceIndicesTentacle = new ShortBufferData(tentacleTriangleCount * 3, false);
            faceIndicesTentacle.setShorts(tentacleIndices.getData());
            vertexBuffer.upload(tentacleTriangleCount * 3 * 2, faceIndicesTentacle.getShortBuffer(), GLES20.GL_STATIC_DRAW);
            game.getNavigator().getBufferCache().put(bufferKind, vertexBuffer);
        }
        return vertexBuffer;
    }
}
