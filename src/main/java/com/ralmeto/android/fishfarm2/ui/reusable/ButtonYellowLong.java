/*
 * Composes a long yellow button from a button image, a shadow, a stars overlay and a label split
 * into an enlarged first character plus the rest. layoutViews pads the image-and-text group, the
 * stars, the shadow and the text group with offsets scaled from the drawables' intrinsic sizes. It
 * runs from applyLayout and once on the first onDraw. setInjector must come first, because the
 * scaling and the string lookup both use the injector. Handled clicks play the button sound.
 */
package com.ralmeto.android.fishfarm2.ui.reusable;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.sound.SoundId;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.ui.InjectableView;
import com.ralmeto.android.fishfarm2.ui.layout.ViewUtils;

public class ButtonYellowLong extends FrameLayout implements InjectableView {

	private InjectorBase injector;
	private FontAwareTextView text;
	/**
	 * Shows only the first character of the text attribute, enlarged, while text holds the rest.
	 */
	private FontAwareTextView largeText;
	private ScaleAwareImageView image;
	private ScaleAwareImageView shadow;
	private ScaleAwareImageView stars;

	private ViewGroup imageTextGroup;
	private ViewGroup textGroup;

	public ButtonYellowLong(Context context) {
		super(context);
		init(context);
	}

	public ButtonYellowLong(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
		readAttributes(context, attrs);
	}

	public ButtonYellowLong(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
		readAttributes(context, attrs);
	}

	private void init(Context c) {
		inflateLayout(c);
		findViews();
		// FrameLayout skips onDraw by default; clearing the flag lets onDraw run the one-time
		// layout.
		this.setWillNotDraw(false);
	}

	private void readAttributes(Context context, AttributeSet attrs) {
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.ButtonYellowLong);
		int N = a.getIndexCount();
		for (int i = 0; i < N; i++) {
			int attr = a.getIndex(i);

			if (attr == R.styleable.ButtonYellowLong_text) {
				String textStr = a.getString(attr);
				if (textStr != null) {
					String partA = "";
					String partB = "";
					// Example: "Start" gives largeText "S" and text "tart", and an empty string
					// leaves both empty.
					if (textStr.length() > 0) {
						partA = textStr.substring(0, 1);
						partB = textStr.substring(1);
					}
					largeText.setText(partA);
					text.setText(partB);
				}
			} else if (attr == R.styleable.ButtonYellowLong_showStars) {
				boolean visible = a.getBoolean(attr, false);
				setStarsVisible(visible);
			} else if (attr == R.styleable.ButtonYellowLong_showShadow) {
				boolean visible = a.getBoolean(attr, false);
				setShadowVisible(visible);
			}
		}
		a.recycle();
	}

	private void setStarsVisible(boolean visible) {
		// INVISIBLE keeps the hidden view's space in the layout.
		stars.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
	}

	private void setShadowVisible(boolean visible) {
		shadow.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
	}

	private void inflateLayout(Context c) {
		LayoutInflater inflater = (LayoutInflater) c
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.button_yellow_long, this);
	}

	private void findViews() {
		image = (ScaleAwareImageView) findViewById(R.id.buttonyellowlong_image);
		shadow = (ScaleAwareImageView) findViewById(R.id.buttonyellowlong_shadow);
		stars = (ScaleAwareImageView) findViewById(R.id.buttonyellowlong_stars);
		text = (FontAwareTextView) findViewById(R.id.buttonyellowlong_text);
		largeText = (FontAwareTextView) findViewById(R.id.buttonyellowlong_textLarge);
		imageTextGroup = (ViewGroup) findViewById(R.id.buttonyellowlong_imagetextGroup);
		textGroup = (ViewGroup) findViewById(R.id.buttonyellowlong_textGroup);
	}

	@Override
	public void setInjector(InjectorBase injector) {
		this.injector = injector;

		image.setInjector(this.injector);
		text.setInjector(this.injector);
		largeText.setInjector(this.injector);
		stars.setInjector(this.injector);
		shadow.setInjector(this.injector);
	}

	@Override
	public void applyLayout(Resources resources, Point screenSize) {
		image.applyLayout(resources, screenSize);
		stars.applyLayout(resources, screenSize);
		shadow.applyLayout(resources, screenSize);
		text.applyLayout(resources, screenSize);
		largeText.applyLayout(resources, screenSize);
		layoutViews();
	}

	/**
	 * True until the first onDraw, and nothing here sets it back, so later re-layouts come only
	 * through applyLayout.
	 */
	protected boolean needsLayout = true;

	protected void layoutViews() {
		// Layout is skipped in the layout editor preview.
		if (this.isInEditMode() == true) {
			return;
		}
		Drawable imageDrawable = image.getDrawable();
		Drawable shadowDrawable = shadow.getDrawable();
		Drawable starsDrawable = stars.getDrawable();
		// Each offset is scaled from one drawable's intrinsic size, so nothing moves until all
		// three drawables exist.
		if (imageDrawable == null || shadowDrawable == null
				|| starsDrawable == null) {
			return;
		}

		// Each offset below scales an integer resource against one of these sizes. The
		// image-and-text group gets left padding equal to the stars offset plus the shadow offset
		// (say 10 + 6 = 16 px) and top padding equal to the stars offset. The stars are padded
		// left by the shadow offset, and the shadow is padded on top by the stars offset plus the
		// button-to-star offset.
		int shadowWidth = shadowDrawable.getIntrinsicWidth();
		int starsWidth = starsDrawable.getIntrinsicWidth();
		int starsHeight = starsDrawable.getIntrinsicHeight();
		int buttonHeight = imageDrawable.getIntrinsicHeight();

		// the left of the stars (relative to this view)
		int leftMarginStars = ViewUtils
				.scaleDimension(
						injector,
						R.integer.rel_spa_control_buttonyellowlong_left_stars,
						starsWidth);

		// the top of the stars (relative to this view)
		int topMarginStars = ViewUtils.scaleDimension(injector,
				R.integer.rel_spa_control_buttonyellowlong_top_stars,
				starsHeight);

		// distance from the left of this view to the left of the shadow
		int leftMarginShadow = ViewUtils
				.scaleDimension(
						injector,
						R.integer.rel_spa_control_buttonyellowlong_left_shadow,
						shadowWidth);

		// distance from the top of the stars to the shadow
		int topMarginButtonToStar = ViewUtils.scaleDimension(injector,
				R.integer.rel_spa_control_buttonyellowlong_top_button,
				buttonHeight);

		// lay out the image and text group
		ViewUtils.setPadding(imageTextGroup, leftMarginStars
				+ leftMarginShadow, topMarginStars, Integer.MIN_VALUE,
				Integer.MIN_VALUE);

		// layout stars.
		ViewUtils.setPaddingLeft(stars, leftMarginShadow);

		// layout shadow
		ViewUtils.setPaddingTop(shadow, topMarginStars + topMarginButtonToStar);

		// shift the text right by half the width of the capital letter
		float sizePerDigit = ViewUtils
				.measureTextWidth(
						largeText.getTextAppearanceDefinition().createView(injector).getPaint(),
						injector.getStateHolder().getString(R.string.yellow_button_capital_letter),
						true);
		// The capital-letter string is measured with the paint of a view built from largeText's
		// appearance. Half that width, truncated, pads the text group, so 25.0 px gives 12 px.
		ViewUtils.setPaddingLeft(textGroup, (int)(sizePerDigit / 2f));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// lay out once on the first draw
		if (needsLayout) {
			needsLayout = false;
			layoutViews();
		}
		super.onDraw(canvas);
	}

	public void setGrayOut(boolean grayOut) {
	}

	@Override
	public boolean performClick() {
		// Plays the sound only when super reports that a click listener on this view ran; the
		// injector must be set by then.
		boolean result = super.performClick();
		if (result)
			injector.getActivityInjector().getSoundManager().play(SoundId.Button);
		return result;
	}
}
