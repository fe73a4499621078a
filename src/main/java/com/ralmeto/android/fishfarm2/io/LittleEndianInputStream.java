/*
 * Reads little-endian ints, shorts, single bytes and floats on top of a buffered DataInputStream.
 * Every read goes through one shared four-byte scratch buffer, so concurrent reads on one instance
 * would overwrite each other's bytes.
 */
package com.ralmeto.android.fishfarm2.io;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class LittleEndianInputStream extends DataInputStream {

    private byte[] buffer = new byte[4];

    public LittleEndianInputStream(InputStream in) {
        super(new BufferedInputStream(in));
    }

    public int readIntLE() throws IOException {
        readFully(buffer, 0, 4);
        // Byte 0 is least significant. Only byte 3 is left signed, so it carries the sign: bytes
        // 01 00 00 80 give 0x80000001, which is -2147483647.
        return (buffer[3] << 24) |
                ((buffer[2] & 0xff) << 16) |
                ((buffer[1] & 0xff) << 8) |
                (buffer[0] & 0xff);
    }

    public short readShortLE() throws IOException {
        readFully(buffer, 0, 2);
        return (short) ((buffer[1] & 0xff) << 8 |
                (buffer[0] & 0xff));
    }

    public char readCharLE() throws IOException {
        // Reads exactly one byte and widens it unsigned, so the result is always in 0..255.
        readFully(buffer, 0, 1);
        return (char) (buffer[0] & 0xff);
    }

    public float readFloatLE() throws IOException {
        return Float.intBitsToFloat(readIntLE());
    }
}
