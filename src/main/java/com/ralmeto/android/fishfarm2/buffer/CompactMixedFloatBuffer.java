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

    /*
     * The skin record of a fish vertex (FishMesh) uses the slots as: the normal in the position
     * slot, the two nearest spine segments in the texture slot, their two weights in the colour
     * slot and the 2-D template coordinates in the extra slot.
     */
    public static int normalOffset() {
        return positionOffset();
    }

    public static int normalComponents() {
        return positionComponents();
    }

    public static int nearestOffset() {
        return texCoordOffset();
    }

    public static int indexOffset() {
        return nearestOffset();
    }

    public static int indexComponents() {
        return texCoordComponents();
    }

    public static int weightOffset() {
        return colorOffset();
    }

    public static int weightComponents() {
        return colorComponents();
    }
}
