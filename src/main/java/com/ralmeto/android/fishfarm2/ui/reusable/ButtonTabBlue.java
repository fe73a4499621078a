/*
 * Builds a blue tab out of an inflated layout that holds an image, a text label and a toggle
 * overlay; the image takes the clicks. activate and deactivate swap the tab drawable and re-run
 * applyLayout, which lays out the children and then calls layoutChildren to place the text and
 * show or hide the toggle. setInjector must come before activate, deactivate, setSupportsToogle or
 * a handled click, because each of them dereferences the injector. layoutChildren itself waits
 * until the injector and both drawables exist.
 */
package com.ralmeto.android.fishfarm2.ui.reusable;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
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

public class ButtonTabBlue extends FrameLayout implements InjectableView {

	/**
	 * Only setInjector sets this; layoutChildren returns early while it is still null.
	 */
	private InjectorBase injector;
	private ScaleAwareImageView image;
	private FontAwareTextView text;
	private ScaleAwareImageViewWithText toggle;
	/**
	 * These paddings are captured once from the inflated layout, so the no-toggle branch of
	 * layoutChildren can restore them after the toggle branch has replaced the vertical padding.
	 */
	private int imagePaddingTop;
	private int imagePaddingBottom;
	private int textPaddingTop;
	private int textPaddingBottom;

	/**
	 * Starts true, so isActive reports false until activate is called.
	 */
	private boolean inactive = true;
	private boolean supportsToggle = false;

	public ButtonTabBlue(Context context) {
		super(context);
		init(context);
	}

	public ButtonTabBlue(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
		readAttributes(context, attrs);
	}

	public ButtonTabBlue(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
		readAttributes(context, attrs);
	}

	/**
	 * Inflation must come first, because findViews looks up children that the layout creates, and
	 * the click listener goes on the image found there.
	 */
	private void init(Context context) {
		inflateLayout(context);
		findViews();
		setClickListener();
	}

	/**
	 * Only attributes present in the XML are visited, so a missing text keeps the layout's text
	 * and a missing supportsToggle keeps false. recycle must follow the last read.
	 */
	private void readAttributes(Context context, AttributeSet attrs) {
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.ButtonTabBlue);
		int N = a.getIndexCount();
		for (int i = 0; i < N; i++) {
			int attr = a.getIndex(i);

			if (attr == R.styleable.ButtonTabBlue_text) {
				String textStr = a.getString(attr);
				if (textStr != null) {
					text.setText(textStr);
				}
			} else if (attr == R.styleable.ButtonTabBlue_supportsToggle) {
				supportsToggle = a.getBoolean(attr, false);
			}
		}
		a.recycle();
	}

	public void setSupportsToogle(boolean toggle) {
		this.supportsToggle = toggle;
		applyLayout(injector.getStateHolder().getResources(), injector.getMainScreenHolder().getMainScreen().getDisplayInfo().getScreenSize());
	}

	public void setText(String value) {
		text.setText(value);
	}

	private void inflateLayout(Context context) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.button_tab_blue, this);
	}

	private void findViews() {
		image = (ScaleAwareImageView) findViewById(R.id.buttontabblue_image);
		text = (FontAwareTextView) findViewById(R.id.buttontabblue_text);
		toggle = (ScaleAwareImageViewWithText) findViewById(R.id.buttontabblue_toggle);
		imagePaddingTop = image.getPaddingTop();
		imagePaddingBottom = image.getPaddingBottom();
		textPaddingTop = text.getPaddingTop();
		textPaddingBottom = text.getPaddingBottom();
	}

	private void setClickListener() {
		// Clicks land on the child image, not on this FrameLayout, through a TabClickListener that
		// is given this tab.
		image.setOnClickListener(new TabClickListener(this));
	}

	@Override
	public boolean performClick() {
		// super.performClick returns true only when an OnClickListener on this view was called,
		// and only then does the sound play.
		boolean result = super.performClick();
		if (result)
			injector.getActivityInjector().getSoundManager().play(SoundId.Button);
		return result;
	}

	public boolean isActive() {
		return !inactive;
	}

	/**
	 * The drawable is swapped before the re-layout, because layoutChildren measures the new
	 * drawable.
	 */
	public void activate() {
		image.setImageResource(R.drawable.tabactive);
		inactive = false;
		applyLayout(injector.getStateHolder().getResources(), injector.getMainScreenHolder().getMainScreen().getDisplayInfo().getScreenSize());
	}

	public void deactivate() {
		image.setImageResource(R.drawable.tabinactive);
		inactive = true;
		applyLayout(injector.getStateHolder().getResources(), injector.getMainScreenHolder().getMainScreen().getDisplayInfo().getScreenSize());
	}

	@Override
	public void setInjector(InjectorBase injector) {
		this.injector = injector;
		image.setInjector(this.injector);
		text.setInjector(this.injector);
		toggle.setInjector(this.injector);
		// Runs layout here because any earlier call returned early while the injector was null.
		layoutChildren();
	}

	@Override
	public void applyLayout(Resources resources, Point screenSize) {
		text.applyLayout(resources, screenSize);
		image.applyLayout(resources, screenSize);
		toggle.applyLayout(resources, screenSize);
		layoutChildren();
	}

	private void layoutChildren() {
		if (injector == null){
			return;
		}
		Drawable imageDrawable = image.getDrawable();
		Drawable toggleDrawable = toggle.getDrawable();
		// Both intrinsic sizes feed the scaled offsets below, so layout waits until both drawables
		// are set.
		if (imageDrawable == null || toggleDrawable == null) {
			return;
		}
		// Example: supportsToggle true on an active tab gives true, while an inactive tab never
		// shows the toggle, even one that supports it.
		boolean hasToggle = supportsToggle && !inactive;

		// vertical position of the text. Depending on toggle or not a
		// different configuration
		int marginTop = ViewUtils
				.scaleDimension(
						injector,
						R.integer.rel_spa_control_tab_button_blue_bottom,
						imageDrawable.getIntrinsicHeight());
		if (!hasToggle) {
			image.setPadding(image.getPaddingLeft(), imagePaddingTop, image.getPaddingRight(), imagePaddingBottom);
			text.setPadding(text.getPaddingLeft(), textPaddingTop, text.getPaddingRight(), textPaddingBottom);
			ViewUtils.setTopMargin(text, marginTop);
		} else {
			// Image and text both get the same top and bottom padding, scaled from the toggle's
			// height; the toggle's right margin is scaled from its width.
			int distanceToTop = ViewUtils
					.scaleDimension(
							injector,
							R.integer.rel_spa_control_tab_button_blue_top_due_to_toggle,
							toggleDrawable.getIntrinsicHeight());
			int toggleRightMargin = ViewUtils
					.scaleDimension(
							injector,
							R.integer.rel_spa_control_tab_button_blue_right_toggle,
							toggleDrawable.getIntrinsicWidth());
			ViewUtils.setVerticalPadding(image, distanceToTop, distanceToTop);
			ViewUtils.setVerticalPadding(text, distanceToTop, distanceToTop);
			ViewUtils.setRightMargin(toggle, toggleRightMargin);
			ViewUtils.setTopMargin(text, marginTop);
		}

		// GONE rather than INVISIBLE, so a hidden toggle takes no space.
		toggle.setVisibility(hasToggle ? View.VISIBLE : View.GONE);

	}

	public void setGrayOut(boolean grayOut) {
		// do nothing here.
	}

	public void setToggleText(String toggleText) {
		toggle.setText(toggleText);
	}
}
