/*
 * Shows a tank name in the upper HUD's special tank box. It inflates a layout holding one text
 * view, forwards the injector and layout scaling to that view, and takes the name through setText.
 */
package com.ralmeto.android.fishfarm2.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.ui.reusable.FontAwareTextView;

public class GameUpperHUDSpecialTank extends FrameLayout implements InjectableView {
	private FontAwareTextView nameText;

	public GameUpperHUDSpecialTank(Context context) {
		super(context);
		init(context);
	}

	public GameUpperHUDSpecialTank(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public GameUpperHUDSpecialTank(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		inflateLayout(context);
		findViews();
		setupListeners();
	}

	private void inflateLayout(Context context) {
		final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.game_upper_hud_special_info, this);
	}

	private void findViews() {
		nameText = (FontAwareTextView) findViewById(R.id.upperhud_specialinfo_name);
	}

	private void setupListeners() {
	}

	@Override
	public void setInjector(InjectorBase injector) {
		// The text view gets the injector directly, because this box stores no injector of its
		// own.
		nameText.setInjector(injector);
		updateLayout();
	}

	@Override
	public void applyLayout(Resources resources, Point screenSize) {
		nameText.applyLayout(resources, screenSize);
		updateLayout();
	}

	private void updateLayout() {
	}

	public void setGrayOut(boolean grayOut) {
	}

	/**
	 * GameUpperHUD passes the current aquarium provider's name here when the HUD visibility is
	 * hideTemporarily.
	 */
	public void setText(String s) {
		nameText.setText(s);
	}
}
