/*
 * Maps each size class to a Bounds span, a scale step and a texture size. Each constant builds its
 * bounds lazily from the thumbnail renderer's half width, and the span widens with size.
 */
package com.ralmeto.android.fishfarm2.reflection;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.math.Vector3;

public enum FishSize {
    small,
    medium,
    large,
    unknown;

    /**
     * The cache lives on the enum constant, so it is shared process-wide; clearBounds empties
     * every cache so that the next getBounds reads the half width again.
     */
    private Bounds bounds;

    public static void clearBounds() {
        for (FishSize size : FishSize.values()) {
            size.bounds = null;
        }
    }

    /**
     * unknown falls into the default branch and gets the small span. With half width 250, medium
     * gets ±300 and large ±350.
     */
    public Bounds getBounds(InjectorBase i) {
        if (bounds == null) {
            switch (this) {
                case small:
                default:
                    bounds = new Bounds(-i.getMainScreenHolder().getThumbnailRenderer().getHalfWidth(), i.getMainScreenHolder().getThumbnailRenderer().getHalfWidth());
                    break;
                case medium:
                    bounds = new Bounds(-i.getMainScreenHolder().getThumbnailRenderer().getHalfWidth() * 1.2f, i.getMainScreenHolder().getThumbnailRenderer().getHalfWidth() * 1.2f);
                    break;
                case large:
                    bounds = new Bounds(-i.getMainScreenHolder().getThumbnailRenderer().getHalfWidth() * 1.4f, i.getMainScreenHolder().getThumbnailRenderer().getHalfWidth() * 1.4f);
                    break;
            }
        }
        return bounds;
    }

    /**
     * Half width, height and depth of the bounds.
     */
    public Vector3 getExtent(InjectorBase i) {
        Bounds b = getBounds(i);
        return new Vector3(b.widthRange / 2f, b.heightRange, b.offsetRange);
    }

    /**
     * Rises by about 0.2 per size step from 0 for small; unknown also gets 0.
     */
    public float getScale() {
        switch (this) {
            case small:
            default:
                return 0;
            case medium:
                return 0.20000005f;
            case large:
                return 0.39999998f;
        }
    }

    public float getSlope(InjectorBase i) {
        // The Bounds constructor always sets bottomY to -700, so the divisor is 350. With maxX 250
        // the slope is 1.5 * 250 / 350 ≈ 1.07.
        return getBounds(i).bottomY != 0 ? 1.5f * (getBounds(i).maxX / (-getBounds(i).bottomY * 0.5f)) : 0;
    }

    /**
     * Grows 80 per step: 400, 480, 560; unknown uses 400.
     */
    public int getTextureSize() {
        switch (this) {
            case small:
            default:
                return 400;
            case medium:
                return 480;
            case large:
                return 560;
        }
    }
}
