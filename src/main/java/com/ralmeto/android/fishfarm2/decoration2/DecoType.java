/*
 * Maps the "type" attribute text to standard or bubbles and derives a decoration's on-screen size
 * and offset from the aquarium and decoration pixel sizes.
 */
package com.ralmeto.android.fishfarm2.decoration2;

import android.graphics.Point;

import com.ralmeto.android.fishfarm2.math.Vector3;

public enum DecoType {

    standard, bubbles;

    public static DecoType fromName(String text) {
        return "default".equals(text) ? standard : ("bubbles".equals(text) ? bubbles : null);
    }

    /**
     * Standard fits 0.8 of the aquarium keeping aspect: aquarium 800x600, deco 200x300 give
     * min(3.2, 1.6) = 1.6, size 320x480, offset (400, 60, 0); bubbles ignore decoSize, giving
     * scale min(8, 6) = 6 and size 600x600.
     */
    private float computeScale(Point aquariumSize, Point decoSize) {
        float scale = this == bubbles
                ? Math.min(aquariumSize.x * 0.01f, aquariumSize.y * 0.01f)
                : Math.min(aquariumSize.x * 0.8f / decoSize.x, aquariumSize.y * 0.8f / decoSize.y);

        return scale;
    }

    public Vector3 computeOffset(Point aquariumSize, Point decoSize) {
        return this == bubbles
                ? new Vector3(aquariumSize.x * 0.5f, 0.0f, 0.0f)
                : new Vector3(aquariumSize.x * 0.5f,
                (aquariumSize.y + (-computeScale(aquariumSize, decoSize) * decoSize.y)) * 0.5f, 0f);
    }

    public Vector3 computeSize(Point aquariumSize, Point decoSize) {
        final float scale = computeScale(aquariumSize, decoSize);

        return this == bubbles
                ? new Vector3(scale * 100.0f, scale * 100.0f, 1.0f)
                : new Vector3(decoSize.x * scale, decoSize.y * scale, 1f);
    }

    public boolean isBubbles() {
        return this == bubbles;
    }

}
