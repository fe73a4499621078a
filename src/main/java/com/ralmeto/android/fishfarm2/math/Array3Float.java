/*
 * Holds 3D vectors as consecutive x,y,z triples in a single float array, with vector i at slots 3i
 * to 3i+2. Callers read or write components by index and move whole vectors in and out of Vector3
 * objects. One vector can also be scaled or normalized in place, every vector can be loaded from a
 * little-endian stream, and copy gives an independent duplicate.
 */
package com.ralmeto.android.fishfarm2.math;

import com.ralmeto.android.fishfarm2.io.LittleEndianInputStream;
import com.ralmeto.android.fishfarm2.core.GameException;

import java.io.IOException;

public class Array3Float
{
    float[] data;


    public Array3Float(int length)
    {
        data = new float[length * 3];
    }


    /**
     * Fills the caller's vector instead of allocating one, unlike Array2Float.getVector.
     */
    public void getVector3(int index, Vector3 target)
    {
        target.set(getX(index), getY(index), getZ(index));
    }

    public float getX(int index)
    {
        return data[index * 3];
    }


    public float getY(int index)
    {
        return data[index * 3 + 1];
    }


    public float getZ(int index)
    {
        return data[index * 3 + 2];
    }


    public void setXYZ(int index, float x, float y, float z)
    {
        data[index * 3] = x;
        data[index * 3 + 1] = y;
        data[index * 3 + 2] = z;
    }


    public float length(int index)
    {
        return (float) Math.sqrt(data[index * 3] * data[index * 3] + data[index * 3 + 1] * data[index * 3 + 1] + data[index * 3 + 2] * data[index * 3 + 2]);
    }


    /**
     * Divides the three components by their length and returns that length; for (3,0,4) it returns
     * 5 and leaves (0.6,0,0.8). A zero vector is left untouched and 0 is returned.
     */
    public float normalize(int index)
    {
        float length = length(index);
        if(length != 0)
        {
            data[index * 3] /= length;
            data[index * 3 + 1] /= length;
            data[index * 3 + 2] /= length;
            return length;
        }
        else
        {
            return 0;
        }
    }


    public void setVector(int index, Vector3 target)
    {
        setVector3(index, target);
    }

    public void setVector3(int index, Vector3 target)
    {
        data[index * 3] = target.x;
        data[index * 3 + 1] = target.y;
        data[index * 3 + 2] = target.z;
    }


    public void scale(int index, float scale)
    {
        data[index * 3] *= scale;
        data[index * 3 + 1] *= scale;
        data[index * 3 + 2] *= scale;
    }


    public void setX(int index, float value)
    {
        data[index * 3] = value;
    }


    public void setY(int index, float value)
    {
        data[index * 3 + 1] = value;
    }


    public void setZ(int index, float value)
    {
        data[index * 3 + 2] = value;
    }


    public int size()
    {
        return data.length / 3;
    }


    /**
     * Throws GameException before reading anything if the vector count differs; otherwise reads 3
     * × length floats in x,y,z order.
     */
    public void copyFromStream(LittleEndianInputStream stream, int length) throws IOException
    {
        if(size() != length)
        {
            throw new GameException("Wrong length of Array3Float: " + size() + "; expected: " + length, "Array3Float", "copyFromStream");
        }

        int newLength = length * 3;
        for(int i = 0; i < newLength; ++i)
        {
            data[i] = stream.readFloat();
        }
    }


    public float[] getData()
    {
        return data;
    }


    /**
     * The new object gets its own array, so later changes to either side do not affect the other.
     */
    public Array3Float copy()
    {
        Array3Float copy = new Array3Float(this.size());
        System.arraycopy(data, 0, copy.data, 0, data.length);
        return copy;
    }

}
