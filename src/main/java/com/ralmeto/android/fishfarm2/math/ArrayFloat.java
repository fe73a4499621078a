/*
 * Fixed-size float array with indexed get and set; getData exposes the same backing array, so
 * writes through it are visible here.
 */
package com.ralmeto.android.fishfarm2.math;

public class ArrayFloat
{
    float[] data;


    public ArrayFloat(int length)
    {
        data = new float[length];
    }

    public float get(int index)
    {
        return data[index];
    }

    public void set(int index, float value)
    {
        data[index] = value;
    }

    public float[] getData()
    {
        return data;
    }

}
