package com.ralmeto.android.fishfarm2.decoration;

import android.graphics.Point;

import com.ralmeto.android.fishfarm2.math.Vector3;

import java.util.List;

/**
 * One collision part of a placed decoration: a vertical cylinder standing on the gravel with a
 * spherical cap of the same radius on top. Sizes are in scene units at decoration scale 1.
 */
public class BubbleSlot {
	private final Vector3 position;
	private final float size;
	private final float y;

	public BubbleSlot(Vector3 position, float size, float y) {
		this.position = position;
		this.size = size;
		this.y = y;
	}

	/**
	 * Base of the cylinder, relative to the decoration's position.
	 */
	public Vector3 getPosition() {
		return position;
	}

	/**
	 * Radius of the cylinder and of its cap.
	 */
	public float getSize() {
		return size;
	}

	/**
	 * Height of the cylinder below the cap's centre.
	 */
	public float getY() {
		return y;
	}

	/**
	 * Fills the width of a decoration of the given size with cylinders side by side, each as wide
	 * as the decoration allows, so together with their caps they reach its height. A 256x128
	 * decoration gets two slots of radius 64 at x = -64 and x = 64.
	 */
	public static void layout(Point size, List<BubbleSlot> slots) {
		slots.clear();
		float radius = Math.min(size.x, size.y) * 0.5f;
		if (radius <= 0f) {
			return;
		}
		int count = Math.max(1, Math.round(size.x / (2f * radius)));
		float step = size.x / (float) count;
		for (int i = 0; i < count; i++) {
			float x = -size.x * 0.5f + step * (i + 0.5f);
			slots.add(new BubbleSlot(new Vector3(x, 0f, 0f), radius, Math.max(size.y - radius, 0f)));
		}
	}
}
