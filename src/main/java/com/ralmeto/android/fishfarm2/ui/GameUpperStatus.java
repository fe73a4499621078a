/*
 * Groups the left, middle and right status sections of the upper HUD and fans calls out to them.
 * setInjector, applyLayout, show and hide always reach the left and right sections, and the middle
 * one only when showMiddle is set. showMiddle comes from an XML attribute. After injection and
 * after each layout change, the middle section's padding is recomputed from scaled resource
 * values.
 */
package com.ralmeto.android.fishfarm2.ui;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.ui.layout.ViewUtils;

public class GameUpperStatus extends FrameLayout implements InjectableView {
	private GameUpperStatusLeft statusLeft;
	private GameUpperStatusRight statusRight;
	private GameUpperStatusMiddle statusMiddle;

	private InjectorBase injector;

	/**
	 * Stays false when the attribute is absent or the one-argument constructor is used. In that
	 * case the middle view keeps its inflated visibility but receives no injector, layout, padding
	 * or show/hide calls.
	 */
	private boolean showMiddle = false;

	public GameUpperStatus(Context context) {
		super(context);
		init(context);
	}

	public GameUpperStatus(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
		// Must follow init, because setShowMiddle touches statusMiddle, which findViews assigns.
		readAttributes(context, attrs);
	}

	public GameUpperStatus(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
		readAttributes(context, attrs);
	}

	private void init(Context context) {
		inflateLayout(context);
		findViews();
		setupListeners();
	}

	/**
	 * Only attributes present in the XML are visited, so the getBoolean default of true never
	 * decides the result. The TypedArray must be recycled once reading is done.
	 */
	private void readAttributes(Context context, AttributeSet attrs) {
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GameUpperStatus);
		final int N = a.getIndexCount();
		for (int i = 0; i < N; ++i) {
			int attr = a.getIndex(i);
			if (attr == R.styleable.GameUpperStatus_showMiddle) {
				setShowMiddle(a.getBoolean(attr, true));
			}
		}
		a.recycle();
	}

	/**
	 * Only a false value changes visibility, setting the middle view GONE. A true value leaves it
	 * as inflated.
	 */
	private void setShowMiddle(boolean show) {
		showMiddle = show;
		if (!showMiddle)
			statusMiddle.setVisibility(GONE);
	}

	private void inflateLayout(Context context) {
		final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.game_upper_status, this);
	}

	private void findViews() {
		statusLeft = (GameUpperStatusLeft) findViewById(R.id.upperstatus_statusleft);
		statusRight = (GameUpperStatusRight) findViewById(R.id.upperstatus_statusright);
		statusMiddle = (GameUpperStatusMiddle) findViewById(R.id.upperstatus_statusmiddle);
	}

	private void setupListeners() {
	}

	@Override
	public void setInjector(InjectorBase injector) {
		this.injector = injector;
		statusLeft.setInjector(injector);
		statusRight.setInjector(injector);
		if (showMiddle)
			statusMiddle.setInjector(injector);

		// Runs after the injector is stored, because the scaled widths are computed through it.
		applyMiddleMargins();
	}

	@Override
	public void applyLayout(Resources resources, Point screenSize) {
		statusLeft.applyLayout(resources, screenSize);
		statusRight.applyLayout(resources, screenSize);
		if (showMiddle)
			statusMiddle.applyLayout(resources, screenSize);
		applyMiddleMargins();
	}

	public void setGrayOut(boolean grayOut) {
	}

	public void show() {
		statusLeft.show();
		if (showMiddle)
			statusMiddle.show();
		statusRight.show();
	}

	public void hide() {
		statusLeft.hide();
		if (showMiddle)
			statusMiddle.hide();
		statusRight.hide();
	}

	/**
	 * The left, top and right padding come from scaled resource values, and bottom is passed as
	 * Integer.MIN_VALUE. Nothing is applied when the middle section is not in use.
	 */
	private void applyMiddleMargins() {
		if (showMiddle) {
			int left = ViewUtils.getScaledWidth(injector,
					R.integer.rel_spa_screen_upper_hud_middle_left);
			int top = ViewUtils.getScaledWidth(injector,
					R.integer.rel_spa_screen_upper_hud_middle_top);
			int right = ViewUtils.getScaledWidth(injector,
					R.integer.rel_spa_screen_upper_hud_middle_right);
			int bottom = Integer.MIN_VALUE;
			ViewUtils.setPadding(statusMiddle, left, top, right, bottom);
		}
	}
}
