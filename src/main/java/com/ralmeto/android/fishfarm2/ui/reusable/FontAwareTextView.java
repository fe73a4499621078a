/*
 * Gives a TextView the same injector-driven styling as the other font-aware views, with a gray-out
 * flag added. Setters for the appearance, the colour and gray-out each store the value and call
 * applyStyle. applyStyle reapplies the appearance when the definition or the text size has
 * changed. It reapplies the colour, with the gray-out flag, when either the colour or the flag has
 * changed. During drawing, a StackOverflowError is logged and an ArrayStoreException is ignored.
 */
package com.ralmeto.android.fishfarm2.ui.reusable;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Point;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.ui.InjectableView;
import com.ralmeto.android.fishfarm2.ui.text.TextShadow;
import com.ralmeto.android.fishfarm2.ui.text.TextStyle;

public class FontAwareTextView extends TextView implements InjectableView {
	/**
	 * Protected, unlike the other fields, so subclasses can reach the injector directly.
	 */
	protected InjectorBase injector;
	private TextStyle textAppearanceDefinition = TextStyle.normalWide;
	private TextShadow textColorDefinition = TextShadow.whiteShadow;

	float textSize;
	TextShadow lastColor;
	/**
	 * Starts false, matching grayOut, so gray-out alone does not trigger a colour pass until
	 * setGrayOut changes it.
	 */
	boolean lastGrayOut;
	TextStyle lastAppearance;
	private boolean grayOut;

	public FontAwareTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		readAttributes(context, attrs);
	}

	public FontAwareTextView(Context context, AttributeSet attrs) {
		super(context, attrs);

		readAttributes(context, attrs);
	}

	public FontAwareTextView(Context context) {
		super(context);
	}

	private void readAttributes(Context context, AttributeSet attrs) {		
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.FontAwareTextView);

		final int count = array.getIndexCount();

		for(int i = 0; i < count; i++) {
			int key = array.getIndex(i);

			if(key == R.styleable.FontAwareTextView_textAppearanceDefinition) {
				String value = array.getString(key);

				if(value != null) {
					TextStyle appearance = TextStyle.valueOf(value);

					if(appearance != null) {
						this.textAppearanceDefinition = appearance;
					}
				}
			}
			else if(key == R.styleable.FontAwareTextView_textColorDefinition) {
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

		// Has no effect during construction because the injector is still null; setInjector and
		// onAttachedToWindow apply the style later.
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
			float newTextSize = injector.getMainScreenHolder().getLayoutInfo().getTextSizes().getTextSize(textAppearanceDefinition);
			// The sizes are compared exactly from a starting textSize of 0, so the first real size
			// always counts as changed.
			boolean scaleChanged = (newTextSize != textSize);
			textSize = newTextSize;			

			if(lastAppearance != textAppearanceDefinition || scaleChanged)
			{
				this.textAppearanceDefinition.applyTo(this, injector);
			}

			// A gray-out change alone reapplies the colour: after setGrayOut(true), lastGrayOut is
			// still false and grayOut is true, so the colour definition is reapplied with grayOut
			// set.
			if(lastColor != textColorDefinition || lastGrayOut != grayOut)
			{
				this.textColorDefinition.applyStyle(this, injector, this.textAppearanceDefinition, grayOut);
			}			

			// Only remember the applied definitions once the screen size is known
			if(injector.getMainScreenHolder().getLayoutInfo().getDisplayInfo().getScreenSize().x != 0)
			{
				lastAppearance = textAppearanceDefinition;
				lastColor = textColorDefinition;
				// The three values are recorded together, and only when the screen width is known,
				// so an early pass made before layout is repeated in full later.
				lastGrayOut = grayOut;
			}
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

	public void setTextAppearanceDefinition(TextStyle textAppearanceDefinition) {
		this.textAppearanceDefinition = textAppearanceDefinition;
		applyStyle();
	}

	public TextStyle getTextAppearanceDefinition() {
		return textAppearanceDefinition;
	}

	public TextShadow getTextColorDefinition() {
		return textColorDefinition;
	}

	public void setTextColorDefinition(TextShadow textColorDefinition) {
		this.textColorDefinition = textColorDefinition;
		applyStyle();
	}

	/**
	 * Stored even while no injector is set; the next applyStyle call with a live injector picks it
	 * up.
	 */
	public void setGrayOut(boolean grayOut) {
		this.grayOut = grayOut;
		applyStyle();
	}

	@SuppressLint("DrawAllocation") @Override
	protected void onDraw(Canvas canvas) {
		try
		{
			super.onDraw(canvas);
		}
		catch(StackOverflowError err)
		{
			injector.getActivityInjector().getLogger().logError("StackOverflow in FontAwareTextView");
		}
		catch(ArrayStoreException err)
	    {
	        // Can be ignored.
	    }
    }
}
