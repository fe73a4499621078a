/*
 * Wraps a 16-float array in android.opengl.Matrix's column-major layout and applies that class's
 * operations to it in place. getValues returns the live array, not a copy.
 */
package com.ralmeto.android.fishfarm2.math;

import android.opengl.Matrix;

import com.ralmeto.android.fishfarm2.rendering.MatrixHelper;

public class Matrix4
{
    /**
     * Starts as all zeros, not identity, so setIdentity has to run before translating, scaling or
     * rotating gives a meaningful transform.
     */
    private float[] values = new float[16];


    public Matrix4()
    {
    }


    public Matrix4(Matrix4 matrix)
    {
        System.arraycopy(matrix.values, 0, values, 0, 16);
    }


    public Matrix4(float[] values)
    {
        System.arraycopy(values, 0, this.values, 0, 16);
    }


    public void setIdentity()
    {
        Matrix.setIdentityM(values, 0);
    }


    /**
     * Stores A × B here. Neither A nor B should be this matrix, since multiplyMM's result is
     * undefined when the output overlaps an input.
     */
    public void multiply(Matrix4 A, Matrix4 B)
    {
        Matrix.multiplyMM(values, 0, A.values, 0, B.values, 0);
    }


    public void translate(float x, float y, float z)
    {
        Matrix.translateM(values, 0, x, y, z);
    }


    public void scale(float x, float y, float z)
    {
        Matrix.scaleM(values, 0, x, y, z);
    }


    public void ortho(float left, float right, float bottom, float top, float near, float far)
    {
        Matrix.orthoM(values, 0, left, right, bottom, top, near, far);
    }


    public float[] getValues()
    {
        return values;
    }


    /**
     * Negates the radian angle and converts it to degrees (57.295776 is about 180/π), so 0.5
     * becomes about -28.6. An IllegalArgumentException from the helper is swallowed.
     */
    public void rotate(float angle, float x, float y, float z)
    {
        angle = -angle * 57.295776f;
        try
        {
            MatrixHelper.rotate(values, 0, angle, x, y, z);
        }
        catch(IllegalArgumentException ignored)
        {
        }
    }
}
