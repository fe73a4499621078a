/*
 * Inflates a layout holding a coin icon, a cowry icon and a text, then reads the text style and
 * colour from XML attributes. setAmount and setInjector may come in either order, because each
 * stores its part and calls showAmount. showAmount draws only once both parts exist. applyLayout
 * first lays out the three children, then pads the text by a width derived from the coin icon.
 * That padding is skipped while the coin icon has no drawable.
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
import android.widget.LinearLayout;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.af.CurrencyAmount;
import com.ralmeto.android.fishfarm2.af.CurrencyType;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.ui.InjectableView;
import com.ralmeto.android.fishfarm2.ui.layout.ViewUtils;
import com.ralmeto.android.fishfarm2.ui.text.TextShadow;
import com.ralmeto.android.fishfarm2.ui.text.TextStyle;
import com.ralmeto.android.fishfarm2.ui.text2.UiTextFormatter;

/**
 * A price: the coin or the cowry icon, whichever the amount is in, next to the amount.
 */
public class CoinsOrCowriesView extends LinearLayout implements InjectableView {
	/**
	 * After showAmount at most one of the two icons is visible, and neither is when noneIfZero
	 * shows the none text.
	 */
	private ScaleAwareImageView coinsImage;
	private ScaleAwareImageView cowriesImage;
	private FontAwareTextView valueText;
	private InjectorBase injector;
	/**
	 * Null until setAmount is called; while it is null showAmount draws nothing.
	 */
	private CurrencyAmount amount;
	/**
	 * Read only by showAmount; setCurrencyAmount always resets it to false.
	 */
	private boolean noneIfZero;

	public CoinsOrCowriesView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Children are inflated before the attributes are read, because readAttributes writes its
		// style and colour into valueText.
		initView(context);
		readAttributes(context, attrs);
	}

	private void initView(Context context) {
		final LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_coinsorcowries, this);

		coinsImage = (ScaleAwareImageView) findViewById(R.id.coinsorcowries_coins);
		cowriesImage = (ScaleAwareImageView) findViewById(R.id.coinsorcowries_cowries);
		valueText = (FontAwareTextView) findViewById(R.id.coinsorcowries_text);
	}

	private void readAttributes(Context context, AttributeSet attrs) {
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CoinsOrCowryView);

		final int n = a.getIndexCount();
		// Only attributes actually present in XML are visited, so an unset style or colour leaves
		// valueText as inflated.
		for (int i = 0; i < n; i++) {
			final int attr = a.getIndex(i);

			if (attr == R.styleable.CoinsOrCowryView_textAppearanceDefinition) {
				String textAppearanceString = a.getString(attr);
				if (textAppearanceString != null) {
					// The attribute string is looked up by name with valueOf, so it has to spell a
					// TextStyle constant; the colour below must likewise name a TextShadow
					// constant.
					valueText.setTextAppearanceDefinition(TextStyle.valueOf(textAppearanceString));
				}
			} else if (attr == R.styleable.CoinsOrCowryView_textColorDefinition) {
				String textColorString = a.getString(attr);
				if (textColorString != null) {
					valueText.setTextColorDefinition(TextShadow.valueOf(textColorString));
				}
			}
		}
		// Recycling hands the TypedArray back for reuse, so it must not be read after this line.
		a.recycle();
	}

	@Override
	public void setInjector(InjectorBase injector) {
		this.injector = injector;
		coinsImage.setInjector(injector);
		cowriesImage.setInjector(injector);
		valueText.setInjector(injector);
		// Shows an amount that arrived before the injector did.
		showAmount();
	}

	@Override
	public void applyLayout(Resources resources, Point screenSize) {
		// The children are laid out first so the coin icon's drawable is available when its width
		// is read below.
		valueText.applyLayout(resources, screenSize);
		coinsImage.applyLayout(resources, screenSize);
		cowriesImage.applyLayout(resources, screenSize);

		// The text starts after the icon, indented by a value scaled from the icon's width.
		Drawable imageDrawable = coinsImage.getDrawable();
		if (imageDrawable != null) {
			// The coin icon's width is used even when the cowry icon is the one showing, so both
			// currencies get the same indent.
			ViewUtils.setPaddingLeft(valueText, ViewUtils.scaleDimension(injector,
					R.integer.rel_spa_control_coinscowryview_text_left,
					imageDrawable.getIntrinsicWidth()));
		}
	}

	/**
	 * Shows the amount with the icon of its currency.
	 */
	public void setCurrencyAmount(CurrencyAmount amount) {
		setAmount(amount, false);
	}

	/**
	 * Like setCurrencyAmount; with noneIfZero an amount of 0 shows the "none" text and no icon.
	 */
	public void setAmount(CurrencyAmount amount, boolean noneIfZero) {
		this.amount = amount;
		this.noneIfZero = noneIfZero;
		showAmount();
	}

	private void showAmount() {
		// Without an injector or an amount nothing is shown yet; setInjector shows it later.
		if (injector == null || amount == null) {
			return;
		}
		// noneIfZero is tested first, so a zero amount hides both icons whatever its currency.
		// Without the flag, 0 coins shows the coin icon and coinsText for 0.
		if (noneIfZero && amount.getAmount() == 0) {
			coinsImage.setVisibility(View.GONE);
			cowriesImage.setVisibility(View.GONE);
			valueText.setText(UiTextFormatter.noCoinsCowryText(injector));
		} else if (amount.getType() == CurrencyType.coin) {
			coinsImage.setVisibility(View.VISIBLE);
			cowriesImage.setVisibility(View.GONE);
			valueText.setText(UiTextFormatter.coinsText(injector, amount.getAmount()));
		} else {
			coinsImage.setVisibility(View.GONE);
			cowriesImage.setVisibility(View.VISIBLE);
			valueText.setText(UiTextFormatter.cowriesText(injector, amount.getAmount()));
		}
	}

	public TextStyle getTextAppearanceDefinition() {
		return valueText.getTextAppearanceDefinition();
	}

	/**
	 * These setters change only the text; the icons and the left padding stay as they are.
	 */
	public void setTextAppearanceDefinition(TextStyle textAppearance) {
		valueText.setTextAppearanceDefinition(textAppearance);
	}

	public void setTextColorDefinition(TextShadow textColor) {
		valueText.setTextColorDefinition(textColor);
	}

}
