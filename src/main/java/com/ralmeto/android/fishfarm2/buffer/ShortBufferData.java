/*
 * Holds 16-bit index data in a ShortBuffer whose capacity counts shorts. The constructor allocates
 * storage, then copies any given indices from the start. Direct storage is a native-order byte
 * buffer, two bytes per short, viewed as shorts.
 */
package com.ralmeto.android.fishfarm2.buffer;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

public class ShortBufferData extends AbstractBuffer {
    protected ShortBuffer buffer;

    @Override
    public Buffer getBuffer() {
        return getShortBuffer();
    }

    public ShortBufferData(int numberOfElements, boolean isDirect) {
        this(numberOfElements, isDirect, null);
    }

    /**
     * Null indices, as passed by the two-argument constructor, leave the buffer zero-filled.
     */
    public ShortBufferData(int numberOfElements, boolean isDirect, short... indices) {
        allocate(numberOfElements, isDirect);
        setShorts(indices);
    }

    public ShortBuffer getShortBuffer() {
        return buffer;
    }

    public void setShorts(short... indices) {
        writeShortsAt(0, indices);
    }

    /**
     * Offset counts shorts: zero rewinds and any other value seeks there. More indices than the
     * remaining space throws BufferOverflowException. The position returns to zero afterwards so
     * readers see the whole array.
     */
    private void writeShortsAt(int offset, short... indices) {
        if (indices != null) {
            if (offset == 0) {
                buffer.rewind();
            } else {
                buffer.position(offset);
            }
            buffer.put(indices);
            buffer.position(0);
        }
    }

    // direct buffers are allocated in native byte order; retries once after a garbage collection
    private void allocate(int numberOfElements, boolean isDirect) {
        if(isDirect){
            ByteBuffer byteBuffer;
            try {
                // Capacity counts shorts, so four indices take 8 bytes.
                byteBuffer = ByteBuffer.allocateDirect(numberOfElements*2);
            } catch (Throwable err){
                System.gc();
                byteBuffer = ByteBuffer.allocateDirect(numberOfElements*2);
            }
            byteBuffer.order(ByteOrder.nativeOrder());
            buffer = byteBuffer.asShortBuffer();
        } else {
            try {
                buffer = ShortBuffer.allocate(numberOfElements);
            } catch (Throwable err){
                System.gc();
                buffer = ShortBuffer.allocate(numberOfElements);
            }
        }
    }
}
