/*
 * Interleaves 2-D position and texture coordinates, 4 floats or 16 bytes per vertex. The seek
 * methods set the float position to the first float of an attribute for strided reads.
 */
package com.ralmeto.android.fishfarm2.buffer;

// per vertex: 2 position components followed by 2 texture coordinate components
public class TwoCoordFloatBuffer extends FloatBufferData {

    public TwoCoordFloatBuffer(int numberOfElements, boolean isDirect) {
        // Capacity is four floats per vertex; for example, 4 vertices allocate 16 floats, which is
        // 64 bytes when direct.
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
        return 2;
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

    public void seekToTexCoordOffset() {
        // Texture data starts at float 2, right after x and y.
        buffer.position(texCoordOffset());
    }

}
