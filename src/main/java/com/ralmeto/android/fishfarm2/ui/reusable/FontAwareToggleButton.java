/*
 * Styles a ToggleButton from a TextStyle and a TextShadow, without the change tracking the other
 * font-aware views use. On attach, on setInjector and on applyLayout, applyStyle applies both
 * definitions whenever the injector is live. It then fixes the width to fit the wider of the on
 * and off labels plus horizontal space. Every click plays a button sound after the normal toggle
 * handling, whether or not a listener handled it.
 */
package com.ralmeto.android.fishfarm2.ui.reusable;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.util.AttributeSet;
import android.widget.ToggleButton;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.sound.SoundId;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.ui.InjectableView;
import com.ralmeto.android.fishfarm2.ui.text.TextShadow;
import com.ralmeto.android.fishfarm2.ui.text.TextStyle;
import com.ralmeto.android.fishfarm2.ui.layout.ViewUtils;

public class FontAwareToggleButton extends ToggleButton implements InjectableView {
	
	private InjectorBase injector;
	private TextStyle textAppearanceDefinition = TextStyle.normalWide;
	private TextShadow textColorDefinition = TextShadow.whiteShadow;

	public FontAwareToggleButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		readAttributes(context, attrs);
	}

	public FontAwareToggleButton(Context context, AttributeSet attrs) {
		super(context, attrs);

		readAttributes(context, attrs);
	}

	public FontAwareToggleButton(Context context) {
		super(context);
	}

	private void readAttributes(Context context, AttributeSet attrs) {		
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.FontAwareToggleButton);

		final int count = array.getIndexCount();

		for(int i = 0; i < count; i++) {
			int key = array.getIndex(i);

			if(key == R.styleable.FontAwareToggleButton_textAppearanceDefinition) {
				String value = array.getString(key);

				if(value != null) {
					TextStyle appearance = TextStyle.valueOf(value);

					if(appearance != null) {
						this.textAppearanceDefinition = appearance;
					}
				}
			}
			else if(key == R.styleable.FontAwareToggleButton_textColorDefinition) {
				String value = array.getString(key);

				if(value != null) {
					TextShadow color = TextShadow.valueOf(value);

					if(color != null) {
						this.textColorDefinition = color;
					}
				}
			}
		}

		array.recycle();

		// The injector is unset while the constructor runs, so styling and width sizing wait for
		// setInjector or attachment.
		applyStyle();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();

		applyStyle();
	}

	private void applyStyle()
	{
		if (injector != null && !injector.isDisposed())
		{
			// Both definitions are applied before measuring, so the widths are taken with the
			// paint as those calls leave it.
			this.textAppearanceDefinition.applyTo(this, injector);
			this.textColorDefinition.applyStyle(this, injector, this.textAppearanceDefinition);
			
			// Wide enough for the longer of the on and off texts
			int width = (int)Math.ceil(Math.max(ViewUtils.measureTextWidth(getPaint(), getTextOn().toString(), true),
					ViewUtils.measureTextWidth(getPaint(), getTextOff().toString(), true)) + ViewUtils.getHorizontalSpace(this));
			ViewUtils.setWidth(this, width);
		}
	}

	@Override
	public void applyLayout(Resources resources, Point screenSize) {
		applyStyle();
	}

	@Override
	public void setInjector(InjectorBase injector) {
		this.injector = injector;

		applyStyle();
	}
	
	public void setGrayOut(boolean grayOut) {
	}
	
	@Override
	public boolean performClick() {
		boolean result = super.performClick();
		// Unlike FontAwareButton, the sound plays even when super.performClick returns false, and
		// there is no disposed check.
		injector.getActivityInjector().getSoundPlayer().play(SoundId.Button);
		return result;
	}
}
