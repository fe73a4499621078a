/*
 * Lazily builds one shared, mutable identity matrix through getInstance. The constructors set no
 * identity, so new IdentityMatrix4() starts with all sixteen values zero.
 */
package com.ralmeto.android.fishfarm2.math;

public class IdentityMatrix4 extends Matrix4
{
    private static IdentityMatrix4 instance;


    public IdentityMatrix4()
    {
        super();
    }


    public IdentityMatrix4(Matrix4 matrix)
    {
        super(matrix);
    }


    public IdentityMatrix4(float[] values)
    {
        super(values);
    }


    public static IdentityMatrix4 getInstance()
    {
        if(instance == null)
        {
            instance = new IdentityMatrix4();
            instance.setIdentity();
        }

        return instance;
    }
}
