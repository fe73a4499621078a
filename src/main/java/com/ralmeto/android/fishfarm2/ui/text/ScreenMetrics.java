package com.ralmeto.android.fishfarm2.ui.text;

import android.graphics.Point;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.modes.ScreenMode;
import com.ralmeto.android.fishfarm2.observable.ObservableSubject;
import com.ralmeto.android.fishfarm2.observable.ObservableValue;
import com.ralmeto.android.fishfarm2.ui.MainScreen;

/**
 * The screen as the layouts see it: its size in pixels (ScreenSize, under many names), the scale
 * that BitmapCache chooses so that every image fits (ScreenScale), the text size of each
 * TextStyle, and the size of the OpenGL surface. One instance, held by the injector.
 */
public class ScreenMetrics {
	private final ScreenSize size;
	private final TextSizes textSizes;
	private final InjectorBase app;
	private final ScreenScale scale;
	private float baseX = 1;
	private final ObservableSubject<Boolean> refreshing = new ObservableSubject<Boolean>(false);
	private final ObservableSubject<ScreenMode> wallpaperMode = new ObservableSubject<ScreenMode>(ScreenMode.normal);

	public ScreenMetrics(InjectorBase app) {
		this.app = app;
		textSizes = new TextSizes(app);
		scale = new ScreenScale(textSizes);
		size = new ScreenSize(app, this);
	}

	/**
	 * The screen size, under each of the names that callers use.
	 */
	public ScreenSize getDisplay() {
		return size;
	}

	public ScreenSize getDisplayInfo() {
		return size;
	}

	public ScreenSize getMetrics() {
		return size;
	}

	public ScreenSize getScreen() {
		return size;
	}

	public ScreenSize getCurrent() {
		return size;
	}

	public ScreenSize getScreenInfo() {
		return size;
	}

	public ScreenSize getLayout() {
		return size;
	}

	public ScreenSize getView() {
		return size;
	}

	public ScreenSize getSizes() {
		return size;
	}

	public ScreenSize getResolution() {
		return size;
	}

	public ScreenSize getImageSettings() {
		return size;
	}

	public ScreenSize getBitmapSettings() {
		return size;
	}

	public ScreenSize getScreenSize() {
		return size;
	}

	public Point getSize() {
		return size.getSize();
	}

	/**
	 * The screen size, also under this name.
	 */
	public Point getScale() {
		return size.getSize();
	}

	/**
	 * The image and layout scale, under each of the names that callers use.
	 */
	public ScreenScale getScaler() {
		return scale;
	}

	public ScreenScale getScaling() {
		return scale;
	}

	public ScreenScale getDimensions() {
		return scale;
	}

	/**
	 * The text sizes fitted to this screen.
	 */
	public TextSizes getTextSizes() {
		return textSizes;
	}

	public float getTextSize(TextStyle style) {
		return textSizes.getTextSize(style);
	}

	public ScreenMetrics getUiManager() {
		return this;
	}

	public ScreenMetrics getDisplaySettings() {
		return this;
	}

	/**
	 * The main screen, which loads the game again for this screen (switchScreen).
	 */
	public MainScreen getLoader() {
		return app.getViews().getMainScreen();
	}

	/**
	 * True while the screen is laid out again; thumbnail loading waits for it.
	 */
	public ObservableSubject<Boolean> getRefreshing() {
		return refreshing;
	}

	public ScreenMetrics getState() {
		return this;
	}

	/**
	 * What the screen is used for (normal, feed, edit, ...): the farm's mode in the activity; the
	 * live wallpaper only shows the tank.
	 */
	public ObservableValue<ScreenMode> getMode() {
		if (app.hasActivityInjector()) {
			return app.getActivityInjector().getFarmState().getViewMode();
		}
		return wallpaperMode;
	}

	/**
	 * The size of the OpenGL surface (InjectorBase.getScreenSize()).
	 */
	public int getWidth() {
		return app.getScreenSize().getWidth();
	}

	public int getHeight() {
		return app.getScreenSize().getHeight();
	}

	/**
	 * The OpenGL viewport: x, y, width and height of the surface.
	 */
	public int[] getViewport() {
		return new int[] {0, 0, getWidth(), getHeight()};
	}

	/**
	 * Width over height of the surface, the aspect ratio of the camera's projection.
	 */
	public float getDensity() {
		return getHeight() == 0 ? 1 : (float) getWidth() / getHeight();
	}

	/**
	 * The x in the tank at which the camera's view reaches the right edge of the surface; the
	 * scene grows it until its projection gets there.
	 */
	public float getBaseX() {
		return baseX;
	}

	public void setMinScale(float baseX) {
		this.baseX = baseX;
	}

	/**
	 * The screen x that the projection of the base x must reach: the surface's right edge.
	 */
	public float getMinScale() {
		return getWidth();
	}
}
