package com.ralmeto.android.fishfarm2.rendering;

import android.graphics.Point;

/**
 * The size in pixels of the GL surface that the tank is drawn on; 0 x 0 until the surface is
 * sized.
 */
public class SurfaceSize extends Point {

	public SurfaceSize() {
		super(0, 0);
	}

	public void setSize(int width, int height) {
		set(width, height);
	}

	public int getWidth() {
		return x;
	}

	public int getHeight() {
		return y;
	}

	/**
	 * Half the width of the view at the tank, in world units: the tank is 700 high, so a small tank
	 * fills the surface exactly. An unsized surface counts as square.
	 */
	public float getHalfWidth() {
		return x > 0 && y > 0 ? 350f * x / y : 350f;
	}
}
