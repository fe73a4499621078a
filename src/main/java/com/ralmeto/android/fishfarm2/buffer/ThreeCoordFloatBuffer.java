/*
 * Interleaves 3-D position and texture coordinates, 5 floats or 20 bytes per vertex. The seek
 * methods set the float position to the first float of an attribute for strided reads.
 */
package com.ralmeto.android.fishfarm2.buffer;

// per vertex: 3 position components followed by 2 texture coordinate components
public class ThreeCoordFloatBuffer extends FloatBufferData {

    public ThreeCoordFloatBuffer(int numberOfElements, boolean isDirect) {
        // Capacity is five floats per vertex; for example, 4 vertices allocate 20 floats.
        super(floatsPerVertex() * numberOfElements, isDirect);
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
        return positionComponents() + texCoordComponents();
    }

    public static int positionComponents() {
        return 3;
    }

    public static int texCoordComponents() {
        return 2;
    }

    public static int positionOffset(){
        return 0;
    }

    public static int texCoordOffset() {
        return positionComponents();
    }

    public void seekToPositionOffset() {
        buffer.position(positionOffset());
    }

    /**
     * Moves to float 3, which changes the position that any later read or write uses.
     */
    public void seekToTexCoordOffset() {
        buffer.position(texCoordOffset());
    }

}
