/*
 * Teaser strip for the lower HUD: a button and a text label stacked vertically. Once an injector
 * is available, its padding, margin and grey slider background are scaled from the text
 * appearance. The static start and goHome helpers drive the game through the update notifier, the
 * scheduler and GameLowerHUD.goHome.
 */
package com.ralmeto.android.fishfarm2.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.ui.layout.DrawableFactory;
import com.ralmeto.android.fishfarm2.ui.layout.ViewUtils;
import com.ralmeto.android.fishfarm2.ui.reusable.ButtonFlexible;
import com.ralmeto.android.fishfarm2.ui.reusable.FontAwareTextView;

public class GameLowerHUDTeaser extends LinearLayout implements InjectableView {
	/**
	 * Null until setInjector runs; applyTextLayout skips its work while the injector is null or
	 * disposed.
	 */
	InjectorBase injector;

	private ButtonFlexible button;
	private FontAwareTextView text;

	public GameLowerHUDTeaser(Context context) {
		super(context);
		init(context);
	}

	public GameLowerHUDTeaser(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		// Orientation is set before inflation so the inflated button and text stack vertically.
		init_();
		inflateLayout(context);
		findViews();
		bindListeners();
	}

	private void init_() {
		this.setOrientation(LinearLayout.VERTICAL);
	}

	private void inflateLayout(Context context) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.game_lower_hud_teaser, this);
	}

	private void findViews() {
		button = (ButtonFlexible) findViewById(R.id.lowerhud_teaser_button);
		text = (FontAwareTextView) findViewById(R.id.lowerhud_teaser_text);
	}

	/**
	 * Brings the game back to its home state first (update listeners), then schedules
	 * GameLowerHudJoinTask with a delay of 300 on the scheduler.
	 */
	public static void start(InjectorBase injector) {
		injector.getActivityInjector().getUpdateNotifier().notifyUpdate();
		// The same injector fills both constructor arguments of the task.
		injector.getActivityInjector().getScheduler().schedule(new GameLowerHudJoinTask(injector, injector), 300L);
	}

	/**
	 * Leaves the teaser tank for the player's own tank, as the lower HUD does for a friend's tank.
	 */
	public static void goHome(InjectorBase injector) {
		GameLowerHUD.goHome(injector);
	}

	private void bindListeners() {
		button.setOnClickListener(new GameLowerHudTeaserClick(this));
	}

	@Override
	public void setInjector(InjectorBase context) {
		this.injector = context;
		this.button.setInjector(this.injector);
		this.text.setInjector(this.injector);
		applyTextLayout();
	}

	@Override
	public void applyLayout(Resources resources, Point size) {
		button.applyLayout(resources, size);
		text.applyLayout(resources, size);
		applyTextLayout();
	}

	/**
	 * GameLowerHUD calls this with the selected provider's name when the temporary visibility
	 * becomes hideTemporarily.
	 */
	public void setText(String s) {
		text.setText(s);
	}

	/**
	 * Derives three sizes from the text's appearance: outer vertical becomes the top and bottom
	 * padding, outer horizontal the left and right padding, and inner vertical the text's top
	 * margin. It is called from both setInjector and applyLayout, so once an injector exists the
	 * spacing is recomputed on every layout pass.
	 */
	private void applyTextLayout() {
		if (injector != null && !injector.isDisposed()) {
			int vouter = ViewUtils.getScaledDimension(injector, text.getTextAppearanceDefinition(), R.integer.rel_spa_textsize_lowerhud_teaser_outer_vertical);
			int houter = ViewUtils.getScaledDimension(injector, text.getTextAppearanceDefinition(), R.integer.rel_spa_textsize_lowerhud_teaser_outer_horizonal);
			int vinner = ViewUtils.getScaledDimension(injector, text.getTextAppearanceDefinition(), R.integer.rel_spa_textsize_lowerhud_teaser_inner_vertical);

			ViewUtils.setTopMargin(text, vinner);
			ViewUtils.setPadding(this, houter, vouter, houter, vouter);
			ViewUtils.setBackground(this, DrawableFactory.greySliderDrawable(injector));
		}
	}

	public void setGrayOut(boolean grayOut) {

	}
}
