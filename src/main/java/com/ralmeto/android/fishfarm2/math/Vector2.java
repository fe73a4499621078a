/*
 * Mutable 2D float vector. scale changes it in place, while the static add returns a new vector
 * and the static distance helpers return plain floats.
 */
package com.ralmeto.android.fishfarm2.math;

public class Vector2
{
    public float x;
    public float y;

    public Vector2()
    {
        this(0.0f, 0.0f);
    }


    public Vector2(float x, float y)
    {
        this.x = x;
        this.y = y;
    }


    public void set(float x, float y)
    {
        this.x = x;
        this.y = y;
    }


    public float length()
    {
        return (float) Math.sqrt(x * x + y * y);
    }


    public void scale(float scale)
    {
        x *= scale;
        y *= scale;
    }


    public static Vector2 add(Vector2 v1, Vector2 v2)
    {
        return new Vector2(v1.x + v2.x, v1.y + v2.y);
    }


    public static float distance(Vector2 v1, Vector2 v2)
    {
        float i = v1.x - v2.x;
        float j = v1.y - v2.y;
        return (float) Math.sqrt(i * i + j * j);
    }


    /**
     * Skips the square root, which is enough when only comparing distances; for example, (0,0) to
     * (3,4) gives 25 rather than 5.
     */
    public static float distanceSquared(Vector2 v1, Vector2 v2)
    {
        float i = v1.x - v2.x;
        float j = v1.y - v2.y;
        return i * i + j * j;
    }

}
