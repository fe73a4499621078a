/*
 * Fixed-size boolean array that is filled from a little-endian stream and then read by index.
 */
package com.ralmeto.android.fishfarm2.math;

import com.ralmeto.android.fishfarm2.io.LittleEndianInputStream;
import com.ralmeto.android.fishfarm2.core.GameException;

import java.io.IOException;

public class ArrayBoolean
{
    boolean[] data;


    public ArrayBoolean(int length)
    {
        data = new boolean[length];
    }

    public boolean get(int index)
    {
        return data[index];
    }


    public int size()
    {
        return data.length;
    }


    /**
     * The stream must hold exactly size() entries. Each is read with readChar, and any non-zero
     * value becomes true. A mismatched count throws GameException before anything is read.
     */
    public void copyFromStream(LittleEndianInputStream stream, int length) throws IOException
    {
        if(size() != length)
        {
            throw new GameException("Wrong length of ArrayBoolean: " + size() + "; expected: " + length, "ArrayBoolean", "copyFromStream");
        }

        for(int i = 0; i < length; ++i)
        {
            data[i] = stream.readChar() != 0;
        }
    }

}
