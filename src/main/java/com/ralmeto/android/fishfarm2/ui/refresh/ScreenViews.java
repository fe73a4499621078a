package com.ralmeto.android.fishfarm2.ui.refresh;

import android.content.Context;
import android.graphics.Point;
import android.opengl.GLSurfaceView;
import android.view.ViewGroup;

import com.ralmeto.android.fishfarm2.ui.MainScreen;
import com.ralmeto.android.fishfarm2.ui.layout.ViewUtils;

/**
 * Holds the game's root views: the main screen (set when the activity inflates it) and the GL
 * surface view (set when it is configured). Callers reach it as the injector's getViews() and
 * walk it under several names, each of which leads back here.
 */
public class ScreenViews {

	private final Context context;
	private MainScreen mainScreen;
	private GLSurfaceView surfaceView;

	public ScreenViews(Context context) {
		this.context = context;
	}

	public void setMainScreen(MainScreen mainScreen) {
		this.mainScreen = mainScreen;
	}

	public MainScreen getMainScreen() {
		return mainScreen;
	}

	public MainScreen getScreen() {
		return getMainScreen();
	}

	/**
	 * The view that holds the game's screens.
	 */
	public ViewGroup getContainerView() {
		return getMainScreen();
	}

	public void setSurfaceView(GLSurfaceView surfaceView) {
		this.surfaceView = surfaceView;
	}

	public GLSurfaceView getSurfaceView() {
		return surfaceView;
	}

	/**
	 * The size that the screens and dialogs lay themselves out for: the screen's size.
	 */
	public Point getBlockSize() {
		return ViewUtils.getScreenSize(context);
	}

	/**
	 * The names under which callers walk to the views above.
	 */
	public ScreenViews getMain() {
		return this;
	}

	public ScreenViews getScreenHolder() {
		return this;
	}

	public ScreenViews getMetrics() {
		return this;
	}

	public ScreenViews getSurfaceViewHolder() {
		return this;
	}

	public ScreenViews getMainScreenContainer() {
		return this;
	}
}
