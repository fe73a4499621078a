/*
 * Shows one centered text label on a background picked at setInjector time: the yellow type gets
 * the grey list drawable and the blue type gets the blue slider drawable. The padding around the
 * text is scaled from its text appearance and reapplied by both setInjector and applyLayout. For
 * that reason setColorType must come before setInjector to take effect. Handled clicks play the
 * button sound.
 */
package com.ralmeto.android.fishfarm2.ui.reusable;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.sound.SoundId;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.ui.InjectableView;
import com.ralmeto.android.fishfarm2.ui.layout.DrawableFactory;
import com.ralmeto.android.fishfarm2.ui.layout.ViewUtils;

public class ButtonYellowCustom extends FrameLayout implements InjectableView {

	private InjectorBase injector;
	private FontAwareTextView text;

	public enum ColorType {
		yellow, blue
	}

	/**
	 * Read only in setInjector to choose the background; it defaults to yellow.
	 */
	private ColorType colorType = ColorType.yellow;

	public ButtonYellowCustom(Context context) {
		super(context);
		init(context);
	}

	public ButtonYellowCustom(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
		readAttributes(context, attrs);
	}

	public ButtonYellowCustom(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
		readAttributes(context, attrs);
	}

	private void init(Context context) {
		inflateLayout(context);
		findViews();
		text.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
	}

	/**
	 * Only the text attribute is read; a missing value keeps the layout's text.
	 */
	private void readAttributes(Context context, AttributeSet attrs) {
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.ButtonYellowCustom);
		int N = a.getIndexCount();
		for (int i = 0; i < N; i++) {
			int attr = a.getIndex(i);

			if (attr == R.styleable.ButtonYellowCustom_text) {
				String textStr = a.getString(attr);
				if (textStr != null) {
					text.setText(textStr);
				}
			}
		}
		a.recycle();
	}

	private void inflateLayout(Context context) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.button_custom, this);
	}

	private void findViews() {
		text = (FontAwareTextView) findViewById(R.id.custombutton_text);
	}

	/**
	 * Only stores the value; the background changes at the next setInjector call.
	 */
	public void setColorType(ColorType colorType) {
		this.colorType = colorType;
	}

	@Override
	public void setInjector(InjectorBase injector) {
		this.injector = injector;
		text.setInjector(this.injector);
		if (colorType == ColorType.yellow) {
			ViewUtils.setBackground(this, DrawableFactory
					.greyListDrawable(this.injector));
		} else {
			ViewUtils.setBackground(this, DrawableFactory
					.blueSliderDrawable(this.injector));
		}
		applyPadding();
	}

	@Override
	public void applyLayout(Resources resources, Point screenSize) {
		text.applyLayout(resources, screenSize);
		applyPadding();
	}

	public void setGrayOut(boolean grayOut) {
	}

	public void setText(String value) {
		text.setText(value);
	}

	/**
	 * One scaled value, derived from the text appearance and the button text-size resource, pads
	 * all four sides of the text. It needs the injector, so it runs from setInjector and
	 * applyLayout.
	 */
	private void applyPadding() {
		int padding = ViewUtils.getScaledDimension(injector,
				text.getTextAppearanceDefinition(),
				R.integer.rel_spa_textsize_buttoncustom);
		ViewUtils.setPadding(text, padding, padding, padding, padding);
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
