/*
 * Fixed-size short array that can be filled from a little-endian stream or filled piecewise from
 * other ArrayShort instances at an offset. It can also be searched for a value and exposed as its
 * raw backing array.
 */
package com.ralmeto.android.fishfarm2.math;

import com.ralmeto.android.fishfarm2.io.LittleEndianInputStream;
import com.ralmeto.android.fishfarm2.core.GameException;

import java.io.IOException;

public class ArrayShort
{
    short[] data;


    public ArrayShort(int length)
    {
        data = new short[length];
    }


    public short get(int index)
    {
        return data[index];
    }


    public void set(int index, short value)
    {
        data[index] = value;
    }


    public int size()
    {
        return data.length;
    }


    public void copyFromStream(LittleEndianInputStream stream, int length) throws IOException
    {
        if(size() != length)
        {
            throw new GameException("Wrong length of ArrayShort: " + size() + "; expected: " + length, "ArrayShort", "copyFromStream");
        }

        for(int i = 0; i < length; ++i)
        {
            data[i] = stream.readShort();
        }
    }

    /**
     * Copies the whole other array starting at index; for example, three shorts at index 5 fit
     * into a size-8 array (5 + 3 = 8) but throw GameException in a size-7 one.
     */
    public void copyFromArray(ArrayShort array, int index)
    {
        if(array.size() + index > size())
        {
            throw new GameException("Too long operation in copyFromArray. Own length: " + this.size() + "; index: " + index + " ; other length:" + array.size(), "ArrayShort", "copyFromArray");
        }
        System.arraycopy(array.data, 0, this.data, index, array.size());
    }

    /**
     * Copies the first length shorts of the other array to index. Only this array's bound is
     * checked here; a length beyond the source's size makes System.arraycopy throw
     * IndexOutOfBoundsException.
     */
    public void copyFromArray(ArrayShort array, int index, int length)
    {
        if(index + length > size())
        {
            throw new GameException("Too long operation in copyFromArray. Own length: " + this.size() + "; index: " + index + "; length: " + length + " ; other length:" + array.size(), "ArrayShort", "copyFromArray");
        }

        System.arraycopy(array.data, 0, this.data, index, length);
    }

    public short[] getData()
    {
        return data;
    }


    /**
     * Linear scan returning the first matching position, or -1 when the value is absent or the
     * array is empty.
     */
    public int indexOf(short refValue)
    {
        short value;
        for(int i = 0, length = data.length; i < length; i++)
        {
            value = data[i];
            if(value == refValue)
            {
                return i;
            }

        }

        return -1;
    }
}
