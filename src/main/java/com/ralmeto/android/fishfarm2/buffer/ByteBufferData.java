/*
 * Wraps a ByteBuffer, heap or direct, whose capacity counts bytes, and optionally fills it at
 * construction. Each write that copies data leaves the position back at zero.
 */
package com.ralmeto.android.fishfarm2.buffer;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class ByteBufferData extends AbstractBuffer {
    protected ByteBuffer buffer;

    @Override
    public Buffer getBuffer() {
        return getByteBuffer();
    }

    public ByteBufferData(int numberOfElements, boolean isDirect) {
        // Passing null writes nothing, so the newly allocated buffer stays zero-filled.
        this(numberOfElements, isDirect, null);
    }

    public ByteBufferData(int numberOfElements, boolean isDirect, byte... vertices) {
        allocate(numberOfElements, isDirect);
        setBytes(vertices);
    }

    public ByteBuffer getByteBuffer() {
        return buffer;
    }

    public void setBytes(byte... vertices) {
        writeBytesAt(0, vertices);
    }

    /**
     * Offset counts bytes: zero rewinds and any other value seeks there. Putting more bytes than
     * remain after that point throws BufferOverflowException. Null input is ignored.
     */
    private void writeBytesAt(int offset, byte... bytes) {
        if (bytes != null) {
            if (offset == 0) {
                buffer.rewind();
            } else {
                buffer.position(offset);
            }

            buffer.put(bytes);
            // Resets the position so the next reader starts at the first byte rather than after
            // the written data.
            buffer.position(0);
        }
    }

    // retries once after a garbage collection if the allocation fails
    private void allocate(int numberOfElements, boolean isDirect) {
        // If the retry fails too, the error propagates to the caller.
        if (isDirect) {
            try {
                buffer = ByteBuffer.allocateDirect(numberOfElements);
            } catch (Throwable err) {
                System.gc();
                buffer = ByteBuffer.allocateDirect(numberOfElements);
            }
        } else {
            try {
                buffer = ByteBuffer.allocate(numberOfElements);
            } catch (Throwable err) {
                System.gc();
                buffer = ByteBuffer.allocate(numberOfElements);
            }
        }
    }
}
