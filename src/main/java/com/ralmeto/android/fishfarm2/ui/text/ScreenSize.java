package com.ralmeto.android.fishfarm2.ui.text;

import android.graphics.Point;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;

/**
 * The size of the screen in pixels, the one Point that layouts are applied for and that
 * BitmapCache pre-scales its images for. Callers read it under many names; each returns the same
 * Point. It is 0 x 0 until the main screen stores the size.
 */
public class ScreenSize {
	private final InjectorBase app;
	private final ScreenMetrics metrics;
	private Point size = new Point(0, 0);

	public ScreenSize(InjectorBase app, ScreenMetrics metrics) {
		this.app = app;
		this.metrics = metrics;
	}

	/**
	 * Stores a new size. The text sizes are fitted again for it on their next use.
	 */
	public void setSize(Point newSize) {
		if (!size.equals(newSize)) {
			size = new Point(newSize);
			metrics.getTextSizes().reset();
		}
	}

	public void setValue(Point newSize) {
		setSize(newSize);
	}

	public Point getSize() {
		return size;
	}

	public Point getPoint() {
		return getSize();
	}

	public Point get() {
		return getSize();
	}

	public Point getScreenSize() {
		return getSize();
	}

	public Point getLayoutSize() {
		return getSize();
	}

	public Point getDimensions() {
		return getSize();
	}

	public Point getScale() {
		return getSize();
	}

	public Point getWidth() {
		return getSize();
	}

	public Point getPrimarySize() {
		return getSize();
	}

	public Point getResolution() {
		return getSize();
	}

	public Point getTechnicalResolution() {
		return getSize();
	}

	public Point getOrigin() {
		return getSize();
	}

	public Point getIconSize() {
		return getSize();
	}

	public Point getVariant() {
		return getSize();
	}

	/**
	 * Width over height, 0 while the size is not known.
	 */
	public float getAspectRatio() {
		return size.y == 0 ? 0 : (float) size.x / size.y;
	}

	/**
	 * The display density of the resources.
	 */
	public float getDensity() {
		return app.getStateHolder().getResources().getDisplayMetrics().density;
	}

	/**
	 * The parts that only lead on to the size.
	 */
	public ScreenSize getValue() {
		return this;
	}

	public ScreenSize getLayout() {
		return this;
	}
}
