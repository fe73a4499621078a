/*
 * Mutable 3D float vector with in-place operations (set, scale, add, normalize) and static helpers
 * that either write into a caller-supplied result or return a float. equals compares components
 * exactly, and hashCode is built to agree with it, so equal vectors hash alike.
 */
package com.ralmeto.android.fishfarm2.math;

public class Vector3
{
    public float x;
    public float y;
    public float z;

    public Vector3()
    {
        this(0.0f, 0.0f, 0.0f);
    }


    public boolean isZero()
    {
        return x == 0 && y == 0 && z == 0;
    }


    public Vector3(Vector3 vector)
    {
        this(vector.x, vector.y, vector.z);
    }


    public void set(Vector3 v)
    {
        x = v.x;
        y = v.y;
        z = v.z;
    }


    public void clear()
    {
        set(0, 0, 0);
    }

    public void set(float x, float y, float z)
    {
        this.x = x;
        this.y = y;
        this.z = z;
    }


    public Vector3(float x, float y, float z)
    {
        this.x = x;
        this.y = y;
        this.z = z;
    }


    public void scale(float scale)
    {
        this.x *= scale;
        this.y *= scale;
        this.z *= scale;
    }


    /**
     * Writes the scaled copy to result and leaves this vector unchanged; result may be this same
     * object.
     */
    public void scaleInto(float scale, Vector3 result)
    {
        result.set(this.x * scale, this.y * scale, this.z * scale);
    }


    public void add(Vector3 v2)
    {
        this.x += v2.x;
        this.y += v2.y;
        this.z += v2.z;
    }


    public float length()
    {
        return (float) Math.sqrt(x * x + y * y + z * z);
    }


    /**
     * Returns the length measured before scaling to unit length; a zero vector stays zero and
     * returns 0.
     */
    public float normalize()
    {
        float length = length();
        if(length != 0)
        {
            x /= length;
            y /= length;
            z /= length;
            return length;
        }
        else
        {
            return 0;
        }
    }


    /**
     * Exact float comparison: 0.0f and -0.0f count as equal, while a component holding NaN never
     * equals that of a different object.
     */
    @Override
    public boolean equals(Object object)
    {
        if(this == object)
        {
            return true;
        }

        try
        {
            if(object instanceof Vector3)
            {
                Vector3 otherVector = (Vector3) object;
                return this.x == otherVector.x && this.y == otherVector.y && this.z == otherVector.z;
            }

            return false;
        }
        catch(ClassCastException ignored)
        {
        }

        return false;
    }


    @Override
    public int hashCode()
    {
        // Adding 0.0f maps -0.0f to 0.0f so the hash agrees with equals.
        return (Float.valueOf(x + 0.0f)).hashCode() ^ (Float.valueOf(y + 0.0f)).hashCode() ^ (Float.valueOf(z + 0.0f)).hashCode();
    }


    /**
     * Horizontal distance in the x-z plane with y ignored, so (0,5,0) and (3,-2,4) are 5 apart.
     */
    public static float distanceXZ(Vector3 v1, Vector3 v2)
    {
        float i = v1.x - v2.x;
        float j = v1.z - v2.z;
        return (float) Math.sqrt(i * i + j * j);
    }


    public static float distanceSquared(Vector3 v1, Vector3 v2)
    {
        float i = v1.x - v2.x;
        float j = v1.y - v2.y;
        float k = v1.z - v2.z;
        return i * i + j * j + k * k;
    }


    /**
     * All three differences are computed before set runs, so r may be the same object as v1 or v2.
     */
    public static void subtractInto(Vector3 v1, Vector3 v2, Vector3 r)
    {
        r.set(v1.x - v2.x, v1.y - v2.y, v1.z - v2.z);
    }


    public static void addInto(Vector3 v1, Vector3 v2, Vector3 r)
    {
        r.set(v1.x + v2.x, v1.y + v2.y, v1.z + v2.z);
    }

}
