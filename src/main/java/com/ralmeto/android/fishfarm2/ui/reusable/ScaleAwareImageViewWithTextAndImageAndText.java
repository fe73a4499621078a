/*
 * Extends the image-with-label view with a second image and a second text, using its own layout.
 * The extra children are bound after the superclass binds its own, and text2 attributes are read
 * after the superclass reads its own. applyLayout lays out both layers, stores the screen size and
 * caps the second image's width. It then pads the label left by a scaled amount. Changing the
 * second image after the first layout repeats the whole applyLayout, using the stored screen size.
 */
package com.ralmeto.android.fishfarm2.ui.reusable;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.ui.layout.ViewUtils;
import com.ralmeto.android.fishfarm2.ui.text.TextShadow;
import com.ralmeto.android.fishfarm2.ui.text.TextStyle;

public class ScaleAwareImageViewWithTextAndImageAndText extends
		ScaleAwareImageViewWithText {
	
	protected ScaleAwareImageView imageView;
	protected FontAwareTextView textView;
	protected TextStyle textAppearance = TextStyle.normalWide;
	protected TextShadow textColor = TextShadow.whiteShadow;
	/**
	 * Fraction of the main image's height; the XML holds a whole percentage, so 25 becomes 0.25.
	 */
	protected float relativeVerticalPosition2;
	protected Point screenSize;

	public ScaleAwareImageViewWithTextAndImageAndText(Context context,
			AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ScaleAwareImageViewWithTextAndImageAndText(Context context,
			AttributeSet attrs) {
		super(context, attrs);
	}

	public ScaleAwareImageViewWithTextAndImageAndText(Context context) {
		super(context);
	}

	@Override
	protected void applyAttributes(Context context, AttributeSet attrs) {
		// The superclass reads its attributes first; an attribute left out of the XML leaves the
		// matching field at its current value.
		super.applyAttributes(context, attrs);
		
		String text2 = null;
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.ScaleAwareImageViewWithTextAndImageAndText);

		final int n = a.getIndexCount();
		for (int i = 0; i < n; i++) {
			final int attr = a.getIndex(i);

			if (attr == R.styleable.ScaleAwareImageViewWithTextAndImageAndText_text2) {
				text2 = a.getString(attr);
			} else if (attr == R.styleable.ScaleAwareImageViewWithTextAndImageAndText_relativeVerticalPosition2) {
				// Integer percent turned into a fraction, e.g. 40 gives 0.4; a missing value reads
				// as 0.
				relativeVerticalPosition2 = a.getInt(attr, 0) / 100.0f;
			} else if (attr == R.styleable.ScaleAwareImageViewWithTextAndImageAndText_text2AppearanceDefinition) {
				String textAppearanceString = a.getString(attr);
				if (textAppearanceString != null) {
					TextStyle ta = TextStyle.valueOf(textAppearanceString);
					if (ta != null) {
						textAppearance = ta;
					}
				}
			} else if (attr == R.styleable.ScaleAwareImageViewWithTextAndImageAndText_text2ColorDefinition) {
				String textColorString = a.getString(attr);
				if (textColorString != null) {
					TextShadow tc = TextShadow.valueOf(textColorString);
					if (tc != null) {
						textColor = tc;
					}
				}
			}
		}
		a.recycle();
		
		textView.setTextColorDefinition(textColor);
		textView.setTextAppearanceDefinition(textAppearance);
		// Applied even when the text2 attribute is absent, in which case the second text receives
		// null.
		textView.setText(text2);
	}

	@Override
	protected void inflateView(Context context) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		inflater.inflate(R.layout.view_imageview_withtextandimageandtext, this);

	}

	@Override
	protected void bindViews() {
		// Superclass binding runs first so image and label are available before the extra children
		// are looked up.
		super.bindViews();

		imageView = (ScaleAwareImageView) findViewById(R.id.imageview_withtextandimage_image2);
		textView = (FontAwareTextView) findViewById(R.id.imageviewwithtext_text2);
	}

	@Override
	protected void applyRelativeOffset() {
		// After the superclass offsets, the second text gets its own top padding; nothing changes
		// for it while the main image has no drawable.
		super.applyRelativeOffset();

		Drawable imageDrawable = image.getDrawable();
		if (imageDrawable != null) {
			// Margin = intrinsic height × relativeVerticalPosition2. For example, a height
			// of 400 with a stored value of 0.25 gives 100.
			int textMargin = (int) (((float) imageDrawable
					.getIntrinsicHeight()) * relativeVerticalPosition2);
			applyTextTopMargin(textMargin);
		}
	}

	protected void applyTextTopMargin(int textTopMargin) {
		ViewUtils.setPaddingTop(textView, textTopMargin);
	}

	/**
	 * The label's text size doubles as the second image's top padding, so a size of 30 pushes that
	 * image 30 down.
	 */
	@Override
	protected void setLabelTextSize(int labelTextSize) {
		super.setLabelTextSize(labelTextSize);
		ViewUtils.setPaddingTop(imageView, labelTextSize);
	}

	@Override
	public void setInjector(InjectorBase injector) {
		super.setInjector(injector);

		imageView.setInjector(injector);
		textView.setInjector(injector);

		// The label padding needs the injector, so it is applied only once the injector is known.
		updateImageRightPosition();
	}

	@Override
	public void applyLayout(Resources resources, Point screenSize) {
		super.applyLayout(resources, screenSize);
		
		imageView.applyLayout(resources, screenSize);
		textView.applyLayout(resources, screenSize);
		
		// Stored so setImageNextToTextResource can repeat the layout later; limitImageWidth then
		// needs the injector and both image drawables.
		this.screenSize = screenSize;
		limitImageWidth();
		
		updateImageRightPosition();		
	}

	public void setImageNextToTextResource(int resourceId) {
		imageView.setImageResource(resourceId);
		// Before the first applyLayout the screen size is null, so only the resource is set and
		// sizing waits for that first layout.
		if (screenSize != null) {
			applyLayout(injector.getStateHolder().getResources(), screenSize);
		}
	}
	
	/**
	 * Both images must have a drawable here. The allowed height is intrinsic height × resource
	 * value × 0.0001. For example, a height of 400 and a value of 5000 give 200. A second image of
	 * 100 × 50 has a ratio of 2, so its maximum width becomes 400.
	 */
	private void limitImageWidth() {
		Resources resources = injector.getStateHolder().getResources();
		
		Drawable imageDrawable = image.getDrawable();
		float viewHeight = 0.0001f * (imageDrawable.getIntrinsicHeight() * resources.getInteger(R.integer.relative_vertical_height_left_food));
		
		Drawable imageNextToTextDrawable = imageView.getDrawable();
		float ratio = ((float)imageNextToTextDrawable.getIntrinsicWidth()) / ((float)imageNextToTextDrawable.getIntrinsicHeight());
		
		int limitedWidth = (int) (viewHeight * ratio);
		
		imageView.setMaxWidth(limitedWidth);
	}

	public void setText2(String text) {
		textView.setText(text);
	}

	/**
	 * The label's left padding is a width scaled from the resource value, which keeps the label
	 * clear of the second image.
	 */
	private void updateImageRightPosition() {
		int imageRightPosition = ViewUtils.getScaledWidth(injector, R.integer.rel_spa_screen_imageview_withtextandimage_image2_right);
		ViewUtils.setPaddingLeft(label, imageRightPosition);
	}

}
