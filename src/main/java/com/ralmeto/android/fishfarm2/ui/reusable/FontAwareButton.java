/*
 * Gives a Button its text styling from a TextStyle and a TextShadow, which come from XML
 * attributes naming constants, and applies them only once an injector is set and not disposed.
 * applyStyle runs after attribute reading, on attach, from setInjector and from applyLayout. It
 * reapplies the appearance only when the definition or the computed text size has changed, and the
 * colour only when the colour definition has changed. setInjector and applyLayout also set a
 * pressable tab background and uniform padding scaled from the appearance. Handled clicks play a
 * button sound, and clicks are refused once the injector is disposed.
 */
package com.ralmeto.android.fishfarm2.ui.reusable;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.util.AttributeSet;
import android.widget.Button;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.sound.SoundId;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.ui.InjectableView;
import com.ralmeto.android.fishfarm2.ui.text.TextShadow;
import com.ralmeto.android.fishfarm2.ui.text.TextStyle;
import com.ralmeto.android.fishfarm2.ui.layout.DrawableFactory;
import com.ralmeto.android.fishfarm2.ui.layout.ViewUtils;

public class FontAwareButton extends Button implements InjectableView {

	private InjectorBase injector;
	/**
	 * Defaults for a view built from code or a layout without these attributes; readAttributes
	 * replaces them with whatever TextStyle.valueOf and TextShadow.valueOf return for the
	 * attribute strings.
	 */
	private TextStyle textAppearanceDefinition = TextStyle.normalWide;
	private TextShadow textColorDefinition = TextShadow.whiteShadow;
	
	/**
	 * These fields record what applyStyle last applied; lastAppearance and lastColor start null,
	 * so the first pass with an injector applies both definitions.
	 */
	float textSize;
	TextShadow lastColor;
	TextStyle lastAppearance;

	public FontAwareButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		readAttributes(context, attrs);

		init();
	}

	public FontAwareButton(Context context, AttributeSet attrs) {
		super(context, attrs);

		readAttributes(context, attrs);

		init();
	}

	public FontAwareButton(Context context) {
		super(context);

		init();
	}

	private void readAttributes(Context context, AttributeSet attrs) {		
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.FontAwareButton);

		final int count = array.getIndexCount();

		for(int i = 0; i < count; i++) {
			int key = array.getIndex(i);

			if(key == R.styleable.FontAwareButton_textAppearanceDefinition) {
				String value = array.getString(key);

				if(value != null) {
					TextStyle appearance = TextStyle.valueOf(value);

					if(appearance != null) {
						this.textAppearanceDefinition = appearance;
					}
				}
			}
			else if(key == R.styleable.FontAwareButton_textColorDefinition) {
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

		// During construction the injector has not been set yet, so this call does nothing;
		// onAttachedToWindow and setInjector repeat it once styling is possible.
		applyStyle();
	}

	private void init() {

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
			float newTextSize = injector.getMainScreenHolder().getLayoutInfo().getTextSizes().getTextSize(textAppearanceDefinition);
			// The sizes are compared exactly, and textSize starts at 0, so a first size of, for
			// example, 18 counts as changed and forces the appearance pass.
			boolean scaleChanged = (newTextSize != textSize);
			textSize = newTextSize;			

			if(lastAppearance != textAppearanceDefinition || scaleChanged)
			{
				this.textAppearanceDefinition.applyTo(this, injector);
			}

			if(lastColor != textColorDefinition)
			{
				this.textColorDefinition.applyStyle(this, injector, this.textAppearanceDefinition);
			}	

			// Only remember the applied definitions once the screen size is known
			if(injector.getMainScreenHolder().getLayoutInfo().getDisplayInfo().getScreenSize().x != 0)
			{
				// While the screen width is still 0 these stay at their old values, so the next
				// applyStyle call applies both definitions again with the final sizes.
				lastAppearance = textAppearanceDefinition;
				lastColor = textColorDefinition;
			}			
		}
	}

	@Override
	public void applyLayout(Resources resources, Point screenSize) {
		applyStyle();

		applyLayout();
	}

	@Override
	public void setInjector(InjectorBase injector) {
		this.injector = injector;
		
		applyStyle();
		applyLayout();
	}

	public TextStyle getTextAppearanceDefinition() {
		return textAppearanceDefinition;
	}

	private void applyLayout() {
		// Reads through injector without a null check, so this expects setInjector to have run;
		// the same scaled value pads all four sides.
		ViewUtils.setBackground(this, DrawableFactory.pressableTabDrawable(injector));
		int padding = ViewUtils.getScaledDimension(injector, getTextAppearanceDefinition(), R.integer.rel_spa_textsize_settings_button_inner);
		ViewUtils.setPadding(this, padding, padding, padding, padding);
	}

	public void setGrayOut(boolean grayOut) {
	}
	
	@Override 
	public boolean performClick()
	{
		// Once the injector is disposed, no click listener runs and no sound plays.
		if(injector.isDisposed())
		{
			return false;
		}
		else
		{
			boolean processed = super.performClick();
			// super.performClick returns true only when a click listener was called, so an
			// unhandled click stays silent.
			if(processed)
			{
				injector.getActivityInjector().getSoundPlayer().play(SoundId.Button);
			}
			return processed;
		}
	}

}
