package com.ralmeto.android.fishfarm2.buffer;

public class CompactMixedFloatBuffer extends MixedFloatBuffer {
    /**
     * Allocates an empty heap buffer of capacity 0.
     */
    protected CompactMixedFloatBuffer() {
        super(0, false);
    }

    @Override
    public int getBytesPerElement() {
        return bytesPerVertex3();
    }

    @Override
    public int getComponentCount() {
        return componentsPerVertex3();
    }

    public static int bytesPerVertex3() {
        return floatsPerVertex3() * 4;
    }
    public static int componentsPerVertex3() {
        return floatsPerVertex3();
    }

    public static int floatsPerVertex3() {
        return positionComponents() + texCoordComponents() + colorComponents() + extraComponents();
    }

    /**
     * Hides the inherited static. Gives 3 + 2 + 2 + 2 = 9 floats, 36 bytes per vertex.
     */
    public static int extraComponents() {
        return 2;
    }

    public static int extraOffset() {
        return colorOffset() + colorComponents();
    }
}
