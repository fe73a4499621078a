/*
 * Stores 2D points as interleaved x,y pairs in one float array, so point i lives at slots 2i and
 * 2i+1. Points are read and written by index, either as separate floats or through Vector2.
 * copyFromStream fills the whole array from a little-endian stream once its point count matches.
 */
package com.ralmeto.android.fishfarm2.math;

import com.ralmeto.android.fishfarm2.io.LittleEndianInputStream;
import com.ralmeto.android.fishfarm2.core.GameException;

import java.io.IOException;

public class Array2Float
{
    /**
     * Backing store of length 2 × point count. getData hands out this same array, so writes
     * through it change the points.
     */
    float[] data;


    public Array2Float(int length)
    {
        data = new float[length * 2];
    }


    public float getX(int index)
    {
        return data[index * 2];
    }


    public Vector2 getVector(int index)
    {
        return new Vector2(getX(index), getY(index));
    }


    public void setVector(int index, Vector2 target)
    {
        data[index * 2] = target.x;
        data[index * 2 + 1] = target.y;
    }

    public float getY(int index)
    {
        return data[index * 2 + 1];
    }


    public void setXY(int index, float x, float y)
    {
        data[index * 2] = x;
        data[index * 2 + 1] = y;
    }

    public int size()
    {
        return data.length / 2;
    }


    public void copyFromStream(LittleEndianInputStream stream, int length) throws IOException
    {
        if(size() != length)
        {
            throw new GameException("Wrong length of Array2Float: " + size() + "; expected: " + length, "Array2Float", "copyFromStream");
        }

        int newLength = length * 2;
        for(int i = 0; i < newLength; ++i)
        {
            data[i] = stream.readFloat();
        }
    }

    public float[] getData()
    {
        return data;
    }
}
