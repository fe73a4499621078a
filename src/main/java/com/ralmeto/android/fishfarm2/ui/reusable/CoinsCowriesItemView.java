/*
 * Shows a symbol image next to a value text, with the icon supplied by a subclass. Each
 * constructor inflates the layout, binds the two children and asks the subclass for its icon. The
 * attribute constructor then reads optional text style and shadow names from XML and applies them.
 * The injector passed to setInjector goes to both children and is used later by applyLayout.
 * applyLayout lays out the children and pads the text left by a scaled share of the icon's width.
 */
package com.ralmeto.android.fishfarm2.ui.reusable;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.ui.InjectableView;
import com.ralmeto.android.fishfarm2.ui.layout.ViewUtils;
import com.ralmeto.android.fishfarm2.ui.text.TextShadow;
import com.ralmeto.android.fishfarm2.ui.text.TextStyle;

public abstract class CoinsCowriesItemView extends LinearLayout implements
		InjectableView {
	protected ScaleAwareImageView symbolImage;
	private FontAwareTextView valueText;
	private InjectorBase injector;
	private TextStyle textAppearance;
	private TextShadow textColor;

	public CoinsCowriesItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
		readAttributes(context, attrs);
	}

	public CoinsCowriesItemView(Context context) {
		super(context);
		initView(context);
	}

	/**
	 * Runs from initView inside the base constructor, before a subclass's own field initializers
	 * run, so an implementation may rely only on symbolImage, which bindViews sets just before.
	 */
	protected abstract void updateIcon();

	private void initView(Context context) {
		inflateLayout(context);
		bindViews();
		updateIcon();
	}

	/**
	 * Only the two-argument constructor calls this; with the one-argument constructor both style
	 * fields stay null, so applyTextStyle leaves the text child unchanged.
	 */
	private void readAttributes(Context context, AttributeSet attrs) {
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.CoinsCowriesCreaturesItemsXPView);

		final int n = a.getIndexCount();
		for (int i = 0; i < n; i++) {
			final int attr = a.getIndex(i);

			if (attr == R.styleable.CoinsCowriesCreaturesItemsXPView_textAppearanceDefinition) {
				String textAppearanceString = a.getString(attr);
				if (textAppearanceString != null) {
					TextStyle ta = TextStyle.valueOf(textAppearanceString);
					if (ta != null) {
						textAppearance = ta;
					}
				}
			} else if (attr == R.styleable.CoinsCowriesCreaturesItemsXPView_textColorDefinition) {
				String textColorString = a.getString(attr);
				if (textColorString != null) {
					TextShadow ta = TextShadow.valueOf(textColorString);
					if (ta != null) {
						textColor = ta;
					}
				}
			}
		}
		// The TypedArray is returned after both attributes are read; nothing may read from it past
		// this point.
		a.recycle();

		applyTextStyle();
	}

	/**
	 * A null field is skipped, so passing null to a setter keeps whatever definition the text
	 * child already has rather than clearing it.
	 */
	private void applyTextStyle() {

		if (textAppearance != null) {
			valueText.setTextAppearanceDefinition(textAppearance);
		}
		if (textColor != null) {
			valueText.setTextColorDefinition(textColor);
		}

	}

	private void inflateLayout(final Context context) {
		final LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_coinscowriesfishitems, this);
	}

	private void bindViews() {
		symbolImage = (ScaleAwareImageView) findViewById(R.id.coinscowrycreatureitemsview_symbol);

		valueText = (FontAwareTextView) findViewById(R.id.coinscowrycreatureitemsview_value);
	}

	/**
	 * The injector must be set before applyLayout, because updateTextPosition hands it to
	 * ViewUtils.scaleDimension.
	 */
	@Override
	public void setInjector(InjectorBase injector) {
		this.injector = injector;
		symbolImage.setInjector(this.injector);
		valueText.setInjector(this.injector);
	}

	public void setGrayOut(boolean grayOut) {
	}

	@Override
	public void applyLayout(Resources resources, Point screenSize) {
		valueText.applyLayout(resources, screenSize);
		symbolImage.applyLayout(resources, screenSize);

		// Runs after the children have been laid out, so it reads the symbol's drawable as the
		// layout left it.
		updateTextPosition();
	}

	public void setText(String string) {
		valueText.setText(string);
	}

	/**
	 * Left padding is the resource value scaled against the icon's intrinsic width; with no
	 * drawable the text keeps its previous padding.
	 */
	private void updateTextPosition() {
		Drawable imageDrawable = symbolImage.getDrawable();
		if (imageDrawable != null) {
			int leftTextPos = ViewUtils.scaleDimension(injector,
					R.integer.rel_spa_control_coinscowryview_text_left,
					imageDrawable.getIntrinsicWidth());
			ViewUtils.setPaddingLeft(valueText, leftTextPos);
		}
	}

	/**
	 * Reads from the text child rather than the field, so it reports what the child actually
	 * holds.
	 */
	public TextStyle getTextAppearanceDefinition() {
		return valueText.getTextAppearanceDefinition();
	}

	public void setTextAppearanceDefinition(TextStyle textAppearance) {
		this.textAppearance = textAppearance;
		applyTextStyle();
	}

	public void setTextColorDefinition(TextShadow textColor) {
		this.textColor = textColor;
		applyTextStyle();
	}

}
