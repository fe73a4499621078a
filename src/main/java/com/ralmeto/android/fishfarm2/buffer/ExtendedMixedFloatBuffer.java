/*
 * Widens the mixed vertex record with four extra floats after the colour slot: 3+2+2+4 = 11 floats
 * per vertex, a 44-byte stride, with the extras starting at float 7.
 */
package com.ralmeto.android.fishfarm2.buffer;

public class ExtendedMixedFloatBuffer extends MixedFloatBuffer {
    public ExtendedMixedFloatBuffer(int numberOfElements, boolean isDirect)    {
        // Uses the protected super constructor, so capacity is numberOfElements × 11 floats; for
        // example, 4 vertices give 44 floats.
        super(numberOfElements, floatsPerVertex2(), isDirect);
    }

    @Override
    public int getBytesPerElement() {
        return bytesPerVertex2();
    }

    @Override
    public int getComponentCount() {
        return componentsPerVertex2();
    }

    public static int bytesPerVertex2() {
        return floatsPerVertex2() * 4;
    }

    public static int componentsPerVertex2() {
        return floatsPerVertex2();
    }

    public static int floatsPerVertex2() {
        return positionComponents() + texCoordComponents() + colorComponents() + extraComponents();
    }

    public static int extraComponents() {
        return 4;
    }

    public static int extraOffset() {
        return colorOffset() + colorComponents();
    }
}
