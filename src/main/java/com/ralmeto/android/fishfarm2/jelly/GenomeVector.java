/*
 * Holds one gene as four floats, read by position or, for colour genes, as red, green, blue and
 * alpha. nearlyEquals compares two vectors component by component against a fixed tolerance.
 */
package com.ralmeto.android.fishfarm2.jelly;

public class GenomeVector {

    private float first;
    private float second;
    private float third;
    private float fourth;

    /*
     * A colour gene: red, green, blue, alpha are the four values.
     */
    public float getRed() {
        return getFirst();
    }

    public float getGreen() {
        return getSecond();
    }

    public float getBlue() {
        return getThird();
    }

    public float getAlpha() {
        return getFourth();
    }

    public float getFirst() {
        return first;
    }

    public void setFirst(float first) {
        this.first = first;
    }

    public float getSecond() {
        return second;
    }

    public void setSecond(float second) {
        this.second = second;
    }

    public float getThird() {
        return third;
    }

    public void setThird(float third) {
        this.third = third;
    }

    public float getFourth() {
        return fourth;
    }

    public void setFourth(float fourth) {
        this.fourth = fourth;
    }

    public GenomeVector(float gene1, float gene2, float gene3, float gene4) {
        this.first = gene1;
        this.second = gene2;
        this.third = gene3;
        this.fourth = gene4;
    }

    /**
     * Leaves all four components at 0.
     */
    public GenomeVector() {

    }

    /**
     * True only when each of the four components differs by less than 0.01. For example, 0.50 and
     * 0.505 match, while 0.50 and 0.52 do not. A null other throws.
     */
    public boolean nearlyEquals(GenomeVector other) {
        boolean c1 = Math.abs(this.first - other.first) < 0.01f;
        boolean c2 = Math.abs(this.second - other.second) < 0.01f;
        boolean c3 = Math.abs(this.third - other.third) < 0.01f;
        boolean c4 = Math.abs(this.fourth - other.fourth) < 0.01f;
        return c1 && c2 && c3 && c4;
    }
}
