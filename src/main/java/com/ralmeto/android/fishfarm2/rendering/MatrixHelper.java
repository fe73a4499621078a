/*
 * Rotates a 4×4 float matrix in place by an angle in degrees about an axis. setRotation builds the
 * rotation in the first 16 slots of a static scratch array. multiplyMM writes m times that
 * rotation into slots 16 to 31, which are then copied back over m. Because the scratch array is
 * shared by every caller, rotate holds its lock for all three steps.
 */
package com.ralmeto.android.fishfarm2.rendering;

import android.opengl.Matrix;

public class MatrixHelper {

    public static float length(float x, float y, float z) {
        return (float) Math.sqrt(x * x + y * y + z * z);
    }

    static private void setRotation(float[] rm, int offset, float a, float x, float y, float z) {
        rm[offset + 3] = 0;
        rm[offset + 7] = 0;
        rm[offset + 11] = 0;
        rm[offset + 12] = 0;
        rm[offset + 13] = 0;
        rm[offset + 14] = 0;
        rm[offset + 15] = 1;
        // Degrees to radians: 90 becomes π/2, giving s = 1 and c = 0.
        a *= (float) (Math.PI / 180.0f);
        float s = (float) Math.sin(a);
        float c = (float) Math.cos(a);
        // Exact unit axes take the short branches; an axis such as (2, 0, 0) fails the exact
        // compare and is normalized in the general branch instead.
        if (1.0f == x && 0.0f == y && 0.0f == z) {
            rm[offset + 5] = c;
            rm[offset + 10] = c;
            rm[offset + 6] = s;
            rm[offset + 9] = -s;
            rm[offset + 1] = 0;
            rm[offset + 2] = 0;
            rm[offset + 4] = 0;
            rm[offset + 8] = 0;
            rm[offset + 0] = 1;
        } else if (0.0f == x && 1.0f == y && 0.0f == z) {
            rm[offset + 0] = c;
            rm[offset + 10] = c;
            rm[offset + 8] = s;
            rm[offset + 2] = -s;
            rm[offset + 1] = 0;
            rm[offset + 4] = 0;
            rm[offset + 6] = 0;
            rm[offset + 9] = 0;
            rm[offset + 5] = 1;
        } else if (0.0f == x && 0.0f == y && 1.0f == z) {
            rm[offset + 0] = c;
            rm[offset + 5] = c;
            rm[offset + 1] = s;
            rm[offset + 4] = -s;
            rm[offset + 2] = 0;
            rm[offset + 6] = 0;
            rm[offset + 8] = 0;
            rm[offset + 9] = 0;
            rm[offset + 10] = 1;
        } else {
            // A zero axis gives len 0 and an infinite reciprocal, which fills the rotation entries
            // with NaN.
            float len = length(x, y, z);
            if (1.0f != len) {
                float recipLen = 1.0f / len;
                x *= recipLen;
                y *= recipLen;
                z *= recipLen;
            }
            float nc = 1.0f - c;
            float xy = x * y;
            float yz = y * z;
            float zx = z * x;
            float xs = x * s;
            float ys = y * s;
            float zs = z * s;
            rm[offset + 0] = x * x * nc + c;
            rm[offset + 4] = xy * nc - zs;
            rm[offset + 8] = zx * nc + ys;
            rm[offset + 1] = xy * nc + zs;
            rm[offset + 5] = y * y * nc + c;
            rm[offset + 9] = yz * nc - xs;
            rm[offset + 2] = zx * nc - ys;
            rm[offset + 6] = yz * nc + xs;
            rm[offset + 10] = z * z * nc + c;
        }
    }

    static private final float[] scratch = new float[32];

    public static void rotate(float[] m, int mOffset, float a, float x, float y, float z) {
        synchronized (scratch) {
            setRotation(scratch, 0, a, x, y, z);
            // The product goes to the second half because multiplyMM's result must not overlap its
            // inputs; m times R applies the rotation before m's own transform.
            Matrix.multiplyMM(scratch, 16, m, mOffset, scratch, 0);
            System.arraycopy(scratch, 16, m, mOffset, 16);

        }
    }

}
