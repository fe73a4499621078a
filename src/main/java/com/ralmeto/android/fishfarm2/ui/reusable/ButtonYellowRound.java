/*
 * Draws a round yellow icon button whose image comes from a Kind, with optional stars and shadow
 * overlays. The kind may arrive through XML or setKind, but its drawable is applied only by
 * updateImage, which setKind and setInjector call. layoutViews pads the image and the shadow with
 * offsets scaled from the stars and button drawables, and may also pad this view on the right. It
 * runs from applyLayout and once on the first onDraw. Handled clicks try to play the button sound.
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
import android.widget.FrameLayout;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.sound.SoundId;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.ui.InjectableView;
import com.ralmeto.android.fishfarm2.ui.layout.ViewUtils;

public class ButtonYellowRound extends FrameLayout implements InjectableView {

	private InjectorBase injector;
	private ScaleAwareImageView image;
	private ScaleAwareImageView shadow;
	private ScaleAwareImageView stars;
	/**
	 * Null until the kind attribute or setKind sets it; while it is null, updateImage leaves the
	 * layout's image as it is.
	 */
	private Kind kind;

	/**
	 * Comes from the rightMarginAsStarsAndShadow attribute; when true, layoutViews gives this view
	 * a right padding equal to the stars' left offset.
	 */
	private boolean rightMargin;

	public enum Kind {
		left, right, enlarge, water, watch, add, purchase, pick, refresh, delete, publish, gift;

		/**
		 * Every constant except left has its own case; left falls through to default and gets
		 * buttonleft.
		 */
		public int getDrawableResId() {
			switch (this) {
			case right:
				return R.drawable.buttonright;
			case enlarge:
				return R.drawable.buttonenlarge;
			case water:
				return R.drawable.buttonwater;
			case watch:
				return R.drawable.buttonwatch;
			case add:
				return R.drawable.buttonadd;
			case purchase:
				return R.drawable.buttonpurchase;
			case pick:
				return R.drawable.buttonpick;
			case refresh:
				return R.drawable.buttonrefresh;
			case delete:
				return R.drawable.buttondelete;
			case publish:
				return R.drawable.buttonpublish;
			case gift:
				return R.drawable.buttongift;
			default:
				// case left:
				return R.drawable.buttonleft;
			}
		}
	}

	public ButtonYellowRound(Context context) {
		super(context);
		init(context);
	}

	public ButtonYellowRound(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
		readAttributes(context, attrs);
	}

	public ButtonYellowRound(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
		readAttributes(context, attrs);
	}

	private void init(Context c) {
		inflateLayout(c);
		findViews();
		this.setWillNotDraw(false);
	}

	private void readAttributes(Context context, AttributeSet attrs) {
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.ButtonYellowRound);
		int N = a.getIndexCount();
		for (int i = 0; i < N; i++) {
			int attr = a.getIndex(i);

			if (attr == R.styleable.ButtonYellowRound_showStars) {
				boolean visible = a.getBoolean(attr, false);
				setStarsVisible(visible);
			} else if (attr == R.styleable.ButtonYellowRound_showShadow) {
				boolean visible = a.getBoolean(attr, false);
				setShadowVisible(visible);
			} else if (attr == R.styleable.ButtonYellowRound_rightMarginAsStarsAndShadow) {
				rightMargin = a.getBoolean(attr, false);
			} else if (attr == R.styleable.ButtonYellowRound_kind) {
				// The string must match a constant name exactly, case included, so "water" gives
				// Kind.water. The image is set later, by updateImage.
				String kindStr = a.getString(attr);
				if (kindStr != null) {
					Kind k = Kind.valueOf(kindStr);
					if (k != null) {
						this.kind = k;
					}
				}
			}
		}
		a.recycle();
	}

	private void setStarsVisible(boolean visible) {
		// GONE, unlike INVISIBLE, removes the hidden view from measurement.
		stars.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	private void setShadowVisible(boolean visible) {
		shadow.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	private void inflateLayout(Context c) {
		LayoutInflater inflater = (LayoutInflater) c
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.button_yellow_round, this);
	}

	private void findViews() {
		image = (ScaleAwareImageView) findViewById(R.id.buttonyellowround_image);
		shadow = (ScaleAwareImageView) findViewById(R.id.buttonyellowround_shadow);
		stars = (ScaleAwareImageView) findViewById(R.id.buttonyellowround_stars);
	}

	@Override
	public void setInjector(InjectorBase injector) {
		this.injector = injector;

		image.setInjector(this.injector);
		stars.setInjector(this.injector);
		shadow.setInjector(this.injector);

		// Applies any kind read from XML, which readAttributes stored without touching the image.
		updateImage();
	}

	/**
	 * Updates the image at once but does not re-run layoutViews, whose offsets use the button
	 * drawable's height.
	 */
	public void setKind(Kind kind) {
		this.kind = kind;
		updateImage();
	}

	private void updateImage() {
		if (kind != null) {
			image.setImageResource(kind.getDrawableResId());
		}
	}

	@Override
	public void applyLayout(Resources resources, Point screenSize) {
		image.applyLayout(resources, screenSize);
		stars.applyLayout(resources, screenSize);
		shadow.applyLayout(resources, screenSize);
		layoutViews();
	}

	/**
	 * True until the first onDraw; after that only applyLayout re-runs layoutViews.
	 */
	protected boolean needsLayout = true;

	protected void layoutViews() {
		Drawable imageDrawable = image.getDrawable();
		Drawable starsDrawable = stars.getDrawable();
		if (this.isInEditMode() == true) {
			return;
		}
		// The offsets are scaled from intrinsic sizes, so layout waits for the stars and button
		// drawables; the shadow's own size is not used.
		if (starsDrawable == null || imageDrawable == null) {
			return;
		}

		// Result: the image is padded left by the stars offset and on top by the stars offset, and
		// the stars get no left padding. The shadow is padded left by leftMarginButtonToStar and
		// on top by the stars offset plus topMarginButtonToStar, for example 8 + 20 = 28 px.
		int starsWidth = starsDrawable.getIntrinsicWidth();
		int starsHeight = starsDrawable.getIntrinsicHeight();
		int buttonHeight = imageDrawable.getIntrinsicHeight();

		// the left of the stars (relative to this view)
		int leftMarginStars = ViewUtils
				.scaleDimension(
						injector,
						R.integer.rel_spa_control_buttonyellowround_left_stars,
						starsWidth);

		// the top of the stars (relative to this view)
		int topMarginStars = ViewUtils.scaleDimension(injector,
				R.integer.rel_spa_control_buttonyellowround_top_stars,
				starsHeight);

		// distance from the top of the stars to the shadow
		int topMarginButtonToStar = ViewUtils.scaleDimension(injector,
				R.integer.rel_spa_control_buttonyellowround_top_button,
				buttonHeight);

		// Both button offsets are scaled against the button drawable's height, the horizontal one
		// included.
		int leftMarginButtonToStar = ViewUtils.scaleDimension(injector,
				R.integer.rel_spa_control_buttonyellowround_left_button,
				buttonHeight);

		// lay out the button image
		ViewUtils.setPadding(image, leftMarginStars, topMarginStars,
				Integer.MIN_VALUE, Integer.MIN_VALUE);

		// layout stars without left padding
		ViewUtils.setPaddingLeft(stars, 0);

		// layout shadow
		ViewUtils.setPadding(shadow, leftMarginButtonToStar, topMarginStars
				+ topMarginButtonToStar, Integer.MIN_VALUE, Integer.MIN_VALUE);

		// Applied to this whole view, so a 10 px stars offset gives 10 px of right padding.
		if (rightMargin){
			ViewUtils.setPaddingRight(this, leftMarginStars);
		}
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

	/**
	 * Returns whatever drawable the image shows now, which follows the last Kind applied.
	 */
	public Drawable getButtonDrawable() {
		return image.getDrawable();
	}

	public void setGrayOut(boolean grayOut) {
	}

	@Override
	public boolean performClick() {
		// Anything thrown by the sound call, a missing injector included, is swallowed and the
		// click still counts as handled.
		boolean result = super.performClick();
		// The sound is attempted only when super reports that an OnClickListener on this view was
		// called.
		if (result) {
			try {
				injector.getActivityInjector().getSoundManager().play(SoundId.Button);
			} catch (Throwable ignored) {
			}
		}
		return result;
	}
}
