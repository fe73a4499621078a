/*
 * Shows the player's level, experience and experience progress in the left part of the upper
 * status. Once it has an injector, it binds three observables: the player's level and experience,
 * which are decoded from XorInt and XorLong and formatted through UiTextFormatter, and the UI
 * state's xp progress. For each, it shows the current value and subscribes a listener. The
 * listeners are created lazily and kept, so detach removes the same instances that attach adds
 * again. On every measure pass, it reports the xp icon's window x position and this view's
 * measured height to the activity's xp target.
 */
package com.ralmeto.android.fishfarm2.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.injector.base.InjectionException;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.ChangeListener;
import com.ralmeto.android.fishfarm2.wallet.XorInt;
import com.ralmeto.android.fishfarm2.wallet.XorLong;
import com.ralmeto.android.fishfarm2.ui.layout.ViewUtils;
import com.ralmeto.android.fishfarm2.ui.reusable.ExperienceIndicator;
import com.ralmeto.android.fishfarm2.ui.reusable.FontAwareTextView;
import com.ralmeto.android.fishfarm2.ui.reusable.ScaleAwareImageView;
import com.ralmeto.android.fishfarm2.ui.text2.UiTextFormatter;

public class GameUpperStatusLeft extends FrameLayout implements InjectableView {
	FontAwareTextView levelText;
	ExperienceIndicator xpIndicator;
	FontAwareTextView xpText;
	private ScaleAwareImageView background;
	private ScaleAwareImageView xpIcon;
	InjectorBase injector;

	private ChangeListener<XorInt> levelProperty;
	private ChangeListener<XorLong> xpProperty;
	private ChangeListener<Integer> xpProgressProperty;

	/**
	 * Reused buffer for getLocationInWindow, so measuring does not allocate. Index 0 receives x
	 * and index 1 receives y.
	 */
	int[] location = new int[2];

	public GameUpperStatusLeft(Context context) {
		super(context);
		init(context);
	}

	public GameUpperStatusLeft(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public GameUpperStatusLeft(Context context, AttributeSet attrs, int defStyle) {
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
		inflater.inflate(R.layout.game_upper_status_left, this);
	}

	private void findViews() {
		background = (ScaleAwareImageView) findViewById(R.id.upperstatusleft_background);
		levelText = (FontAwareTextView) findViewById(R.id.upperstatusleft_level);
		xpIcon = (ScaleAwareImageView) findViewById(R.id.upperstatusleft_iconxp);
		xpText = (FontAwareTextView) findViewById(R.id.upperstatusleft_xp);
		xpIndicator = (ExperienceIndicator) findViewById(R.id.upperstatusleft_xpIndicator);
	}

	private void setupListeners() {
	}

	@Override
	public void setInjector(InjectorBase injector) {
		// Stored before bindState and applyLayoutMargins, which both read the field.
		this.injector = injector;
		background.setInjector(injector);
		levelText.setInjector(injector);
		xpIcon.setInjector(injector);
		xpText.setInjector(injector);
		xpIndicator.setInjector(injector);

		bindState();

		applyLayoutMargins();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// An InjectionException raised while unbinding is ignored, so the detach still completes.
		try {
			unbindState();
		} catch (InjectionException exception) {
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();

		bindState();
	}

	/**
	 * Lazily creates each listener and then returns the cached one, so add and remove use the same
	 * object.
	 */
	private ChangeListener<XorInt> getLevelProperty() {
		if (levelProperty == null)
			levelProperty = new LeftStatusNameListener(this, injector);
		return levelProperty;
	}

	private ChangeListener<XorLong> getXpProperty() {
		if (xpProperty == null)
			xpProperty = new LeftStatusLabelListener(this, injector);
		return xpProperty;
	}

	private ChangeListener<Integer> getXpProgressProperty() {
		if (xpProgressProperty == null)
			xpProgressProperty = new LeftStatusProgressListener(this, injector);
		return xpProgressProperty;
	}

	/**
	 * Does nothing without an injector. Each value is shown before its listener is added, so the
	 * text is current even if no change ever fires. The level and experience values are decoded
	 * before formatting.
	 */
	private void bindState() {
		if (injector != null) {
			levelText.setText(UiTextFormatter.levelText(injector,
					injector.getActivityInjector().getGame().getPlayer().getLevel().getValue().decode()));
			injector.getActivityInjector().getGame().getPlayer().getLevel().addListener(getLevelProperty());

			xpText.setText(UiTextFormatter.xpText(injector,
					injector.getActivityInjector().getGame().getPlayer().getExperience().getValue().decode()));
			injector.getActivityInjector().getGame().getPlayer().getExperience().addListener(getXpProperty());

			xpIndicator.setProgress(injector.getActivityInjector().getGame().getUiState().getXpProgress().getValue());
			injector.getActivityInjector().getGame().getUiState().getXpProgress().addListener(getXpProgressProperty());
		}
	}

	/**
	 * A NullPointerException, for example when no injector was ever set, ends unbinding quietly.
	 * If the first removal fails, the other two are skipped.
	 */
	private void unbindState() {
		try {
			injector.getActivityInjector().getGame().getPlayer().getLevel().removeListener(getLevelProperty());
			injector.getActivityInjector().getGame().getPlayer().getExperience().removeListener(getXpProperty());
			injector.getActivityInjector().getGame().getUiState().getXpProgress().removeListener(getXpProgressProperty());
		} catch (NullPointerException t) {
			return;
		}
	}

	@Override
	public void applyLayout(Resources resources, Point screenSize) {
		levelText.applyLayout(resources, screenSize);
		xpText.applyLayout(resources, screenSize);
		xpIndicator.applyLayout(resources, screenSize);
		xpIcon.applyLayout(resources, screenSize);
		background.applyLayout(resources, screenSize);
		applyLayoutMargins();
	}

	public void setGrayOut(boolean grayOut) {
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The super call runs first, so getMeasuredHeight is valid when the xp target offset is
		// computed.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		updateXpLocation();
	}

	/**
	 * Example: an icon at window x 210 in a view measured 64 px high gives setOffset(210, 64). In
	 * the layout editor only the location is read.
	 */
	private void updateXpLocation() {
		xpIcon.getLocationInWindow(location);

		if (!isInEditMode())
			injector.getActivityInjector().getXpTarget().setOffset(location[0], getMeasuredHeight());
	}

	public void show() {
	}

	public void hide() {
	}

	/**
	 * Each of the level text, the xp text and the xp indicator receives its own scaled left and
	 * right padding; vertical padding is not touched.
	 */
	private void applyLayoutMargins() {
		int l = ViewUtils.getScaledWidth(injector,
				R.integer.rel_spa_screen_upper_hud_left_level_left);
		int r = ViewUtils.getScaledWidth(injector,
				R.integer.rel_spa_screen_upper_hud_left_level_right);
		ViewUtils.setHorizontalPadding(levelText, l, r);

		l = ViewUtils.getScaledWidth(injector, R.integer.rel_spa_screen_upper_hud_left_xp_left);
		r = ViewUtils.getScaledWidth(injector, R.integer.rel_spa_screen_upper_hud_left_xp_right);
		ViewUtils.setHorizontalPadding(xpText, l, r);

		l = ViewUtils.getScaledWidth(injector,
				R.integer.rel_spa_screen_upper_hud_left_xpindicator_left);
		r = ViewUtils.getScaledWidth(injector,
				R.integer.rel_spa_screen_upper_hud_left_xpindicator_right);
		ViewUtils.setHorizontalPadding(xpIndicator, l, r);
	}

}
