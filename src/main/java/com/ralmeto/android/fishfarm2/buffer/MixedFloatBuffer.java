/*
 * Lays out interleaved vertex records of 3 position, 2 texture and 2 colour floats, 7 floats or 28
 * bytes each. The seek methods move the float buffer to the first float of one attribute, so a
 * reader stepping by bytesPerVertex takes that attribute from every record. They change the
 * position that later reads and writes use.
 */
package com.ralmeto.android.fishfarm2.buffer;

public class MixedFloatBuffer extends FloatBufferData {

    public MixedFloatBuffer(int numberOfElements, boolean isDirect) {
        // Capacity is 7 floats per vertex: 4 vertices allocate 28 floats, which is 112 bytes when
        // direct.
        super(floatsPerVertex() * numberOfElements, isDirect);
    }

    /**
     * Lets subclasses give a wider record size; their own static layouts extend this one past the
     * colour slot.
     */
    protected MixedFloatBuffer(int numberOfElements, int floatsPerVertex, boolean isDirect) {
        super(numberOfElements * floatsPerVertex, isDirect);
    }

    @Override
    public int getBytesPerElement() {
        return bytesPerVertex();
    }

    public static int bytesPerVertex() {
        return floatsPerVertex() * 4;
    }

    @Override
    public int getComponentCount() {
        return componentsPerVertex();
    }

    public static int componentsPerVertex() {
        return floatsPerVertex();
    }

    public static int floatsPerVertex() {
        return positionComponents() + texCoordComponents() + colorComponents();
    }

    public static int positionComponents() {
        return 3;
    }

    public static int texCoordComponents() {
        return 2;
    }

    public static int colorComponents() {
        return 2;
    }

    public static int positionOffset(){
        return 0;
    }

    public static int texCoordOffset() {
        return positionComponents();
    }

    /**
     * The colour slot starts at float 5, after the 3 position floats and 2 texture floats.
     */
    public static int colorOffset() {
        return texCoordOffset() + texCoordComponents();
    }

    public void selectPositions() {
        seekToPositionOffset();
    }

    public void selectTexCoords0() {
        seekToTexCoordOffset();
    }

    /**
     * The second texture coordinates of a quad lie in the colour slot.
     */
    public void selectTexCoords1() {
        seekToColorOffset();
    }

    public void seekToPositionOffset() {
        buffer.position(positionOffset());
    }

    public void seekToTexCoordOffset() {
        buffer.position(texCoordOffset());
    }

    public void seekToColorOffset() {
        buffer.position(colorOffset());
    }

}
