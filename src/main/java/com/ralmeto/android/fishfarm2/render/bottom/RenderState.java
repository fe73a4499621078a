/*
 * Mutable holder of position, velocity, scale, bounds and integer width and height; the vector
 * fields are allocated up front, so none starts null.
 */
package com.ralmeto.android.fishfarm2.render.bottom;

import com.ralmeto.android.fishfarm2.math.Vector2;
import com.ralmeto.android.fishfarm2.math.Vector3;

public class RenderState {

	public Vector3 position;
	public int width, height;
	public Vector3 velocity;
	public Vector3 scale;
	public Vector2 bounds;

	public RenderState() {
		position = new Vector3();
		velocity = new Vector3();
		scale = new Vector3();
		bounds = new Vector2();
	}
}
