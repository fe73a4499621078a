/*
 * Holds vertex or matrix data as a FloatBuffer whose capacity counts floats. The constructor
 * allocates storage, then copies any given floats from index zero. Direct storage is a
 * native-order byte buffer, four bytes per float, viewed as floats. Subclasses read the same
 * floats as interleaved records by overriding getBytesPerElement and getComponentCount.
 */
package com.ralmeto.android.fishfarm2.buffer;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class FloatBufferData extends AbstractBuffer {
    protected FloatBuffer buffer;

    @Override
    public Buffer getBuffer() {
        return getFloatBuffer();
    }

    public FloatBufferData(int numberOfElements, boolean isDirect) {
        this(numberOfElements, isDirect, null);
    }

    /**
     * A null array, as passed by the two-argument constructor, writes nothing.
     */
    public FloatBufferData(int numberOfElements, boolean isDirect, float... vertices) {
        allocate(numberOfElements, isDirect);
        setFloats(vertices);
    }

    public FloatBuffer getMatrices(){
        return getFloatBuffer();
    }

    public FloatBuffer getFloatBuffer(){
        return buffer;
    }

    public int getComponentCount() {
        return 1;
    }

    public void setFloats(float... vertices){
        writeFloatsAt(0, vertices);
    }

    /**
     * Copies from index zero, then rewinds so readers start at the first float. More floats than
     * the capacity throws BufferOverflowException.
     */
    private void writeFloatsAt(int offset, float... floats) {
        if(floats !=null){
            buffer.rewind();
            buffer.put(floats);
            buffer.rewind();
        }
    }

    public int getBytesPerElement() {
        return 4;
    }

    // direct buffers are allocated in native byte order; retries once after a garbage collection
    private void allocate(int numberOfElements, boolean isDirect) {
        if(isDirect){
            ByteBuffer byteBuffer;
            try {
                // Capacity counts floats, so the byte size is four times larger; for example, 12
                // floats take 48 bytes.
                byteBuffer = ByteBuffer.allocateDirect(numberOfElements*4);
            } catch (Throwable err){
                System.gc();
                byteBuffer = ByteBuffer.allocateDirect(numberOfElements*4);
            }
            byteBuffer.order(ByteOrder.nativeOrder());
            buffer = byteBuffer.asFloatBuffer();
        } else {
            try {
                buffer = FloatBuffer.allocate(numberOfElements);
            } catch (Throwable err){
                System.gc();
                buffer = FloatBuffer.allocate(numberOfElements);
            }
        }
    }
}
