/*
 * Holds one rectangle at a fixed depth, an inner right edge for a partial fill and the mood it
 * belongs to, and writes them into caller-owned vertex arrays. fillBoxVertices writes the box or
 * its filled part. fillMoodQuad writes a square icon below the box, but only when the requested
 * mood is this box's mood. Both treat offset as a slot index, so an array needs 18 floats per box
 * slot and 30 per icon slot.
 */
package com.ralmeto.android.fishfarm2.reflection;

public class GaugeBox {

    private FishMood mood;
    private float depth;
    private float innerRight;
    private float right;
    private float left;
    private float top;
    private float bottom;

    public GaugeBox(float left, float top, float right, float bottom, float depth, float innerRight, FishMood mood) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.depth = depth;
        this.innerRight = innerRight;
        this.mood = mood;
    }

    /**
     * Overwrites all seven fields, so one instance can be reused for a new box.
     */
    public void set(float left, float top, float right, float bottom, float depth, float innerRight, FishMood mood) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.depth = depth;
        this.innerRight = innerRight;
        this.mood = mood;
    }

    // Writes two textured triangles (x, y, z, u, v per vertex) for the mood icon if the mood matches.
    public boolean fillMoodQuad(float vertices[], int offset, FishMood mood) {
        // For a different mood nothing is written and false is returned.
        if (mood == this.mood) {
            // The icon side is 0.4 of the box width, centered horizontally, with its top half the
            // box height below bottom. For left 0, right 100, top 50 and bottom 10: corner is 40,
            // centerX 30 and centerY -10, so the icon spans x 30..70 and y -10..-50.
            float height = 0.5f * (top - bottom);
            float corner = 0.4f * (right - left);
            float centerX = left + (right - left) / 2 - corner / 2;
            float centerY = bottom - height;

            float innerLeft = centerX;
            float innerRight = centerX + corner;
            float innerTop = centerY;
            float innerBottom = centerY - corner;

            // A slot is 30 floats. The triangles run top-left, bottom-left, top-right, then
            // top-right, bottom-left, bottom-right.
            vertices[offset * 5 * 6 + 0] = innerLeft;
            vertices[offset * 5 * 6 + 1] = innerTop;
            vertices[offset * 5 * 6 + 2] = depth;
            // UVs run from 0.005 to 0.995 rather than 0 to 1, which insets sampling from the
            // texture edges; v is small at the top.
            vertices[offset * 5 * 6 + 3] = 0.005f;
            vertices[offset * 5 * 6 + 4] = 0.005f;

            vertices[offset * 5 * 6 + 5] = innerLeft;
            vertices[offset * 5 * 6 + 6] = innerBottom;
            vertices[offset * 5 * 6 + 7] = depth;
            vertices[offset * 5 * 6 + 8] = 0.005f;
            vertices[offset * 5 * 6 + 9] = 0.995f;

            vertices[offset * 5 * 6 + 10] = innerRight;
            vertices[offset * 5 * 6 + 11] = innerTop;
            vertices[offset * 5 * 6 + 12] = depth;
            vertices[offset * 5 * 6 + 13] = 0.995f;
            vertices[offset * 5 * 6 + 14] = 0.005f;

            vertices[offset * 5 * 6 + 15] = innerRight;
            vertices[offset * 5 * 6 + 16] = innerTop;
            vertices[offset * 5 * 6 + 17] = depth;
            vertices[offset * 5 * 6 + 18] = 0.995f;
            vertices[offset * 5 * 6 + 19] = 0.005f;

            vertices[offset * 5 * 6 + 20] = innerLeft;
            vertices[offset * 5 * 6 + 21] = innerBottom;
            vertices[offset * 5 * 6 + 22] = depth;
            vertices[offset * 5 * 6 + 23] = 0.005f;
            vertices[offset * 5 * 6 + 24] = 0.995f;

            vertices[offset * 5 * 6 + 25] = innerRight;
            vertices[offset * 5 * 6 + 26] = innerBottom;
            vertices[offset * 5 * 6 + 27] = depth;
            vertices[offset * 5 * 6 + 28] = 0.995f;
            vertices[offset * 5 * 6 + 29] = 0.995f;

            return true;
        }
        return false;
    }

    // Writes two triangles (x, y, z per vertex); with fill set the right edge is innerRight.
    public void fillBoxVertices(float vertices[], int offset, boolean fill) {
        // A slot is 18 floats, in the same triangle order as the icon.
        vertices[offset * 3*6 + 0] = left;
        vertices[offset * 3*6 + 1] = top;
        vertices[offset * 3*6 + 2] = depth;

        vertices[offset * 3*6 + 3] = left;
        vertices[offset * 3*6 + 4] = bottom;
        vertices[offset * 3*6 + 5] = depth;

        // With fill set the right side moves to innerRight, which gives a partial bar when
        // innerRight lies between left and right.
        vertices[offset * 3*6 + 6] = fill ? innerRight : right;
        vertices[offset * 3*6 + 7] = top;
        vertices[offset * 3*6 + 8] = depth;

        vertices[offset * 3*6 + 9] = fill ? innerRight : right;
        vertices[offset * 3*6 + 10] = top;
        vertices[offset * 3*6 + 11] = depth;

        vertices[offset * 3*6 + 12] = left;
        vertices[offset * 3*6 + 13] = bottom;
        vertices[offset * 3*6 + 14] = depth;

        vertices[offset * 3*6 + 15] = fill ? innerRight : right;
        vertices[offset * 3*6 + 16] = bottom;
        vertices[offset * 3*6 + 17] = depth;
    }
}
