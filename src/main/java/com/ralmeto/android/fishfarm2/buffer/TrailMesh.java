package com.ralmeto.android.fishfarm2.buffer;

import java.nio.Buffer;

/**
 * Client-side vertex positions, 3 floats per vertex, rewritten every frame (fish skins, jelly
 * bodies, gauge bars).
 */
public class TrailMesh extends FloatBufferData {

    /**
     * numberOfElements counts vertices, at 3 floats each.
     */
    public TrailMesh(int numberOfElements, boolean isDirect) {
        super(positionComponents() * numberOfElements, isDirect);
    }

    @Override
    public int getBytesPerElement() {
        return stride();
    }

    @Override
    public int getComponentCount() {
        return componentCount();
    }

    public static int positionComponents() {
        return 3;
    }

    public static int componentCount() {
        return positionComponents();
    }

    /**
     * 3 floats of 4 bytes give a 12-byte stride.
     */
    public static int stride() {
        return componentCount() * 4;
    }

    public int getStride() {
        return stride();
    }

    public void update(float[] vertices) {
        setFloats(vertices);
    }

    public void setVertices(float[] vertices) {
        setFloats(vertices);
    }

    public Buffer getVertexData() {
        return getBuffer();
    }
}
