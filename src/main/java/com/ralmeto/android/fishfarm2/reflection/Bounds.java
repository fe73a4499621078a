/*
 * Holds a horizontal span given by the caller and a fixed vertical layout, with the ranges derived
 * once in the constructor.
 */
package com.ralmeto.android.fishfarm2.reflection;

public class Bounds {

    public float minX;
    public float maxX;
    public float minY;
    public float maxY;
    public float bottomY;
    public float offsetRange;
    public float heightRange;
    public float originY;
    public float widthRange;
    public float cutoffY;

    public Bounds(float minX, float maxX) {
        float farHeight = 700;
        float minY = 0;
        float originY = 0;
        float bottomY = -farHeight;

        this.minX = minX;
        this.maxX = maxX;
        this.maxY = farHeight;
        this.minY = minY;
        this.originY = originY;
        this.bottomY = bottomY;
        this.cutoffY = -300;
        // maxY here is the field just set to 700 and minY is the local 0, so heightRange is 700;
        // offsetRange is 0 - (-700) = 700.
        this.heightRange = maxY - minY;
        this.offsetRange = originY - bottomY;
        // For minX -200 and maxX 200, widthRange is 400.
        this.widthRange = maxX - minX;
    }
}
