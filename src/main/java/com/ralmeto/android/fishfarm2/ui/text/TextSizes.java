package com.ralmeto.android.fishfarm2.ui.text;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;

import java.util.EnumMap;

/**
 * The text size of each TextStyle for the current screen, fitted by TextSizer on first use and
 * kept until reset.
 */
public class TextSizes {
	private final InjectorBase injector;
	private final EnumMap<TextStyle, Float> sizes = new EnumMap<TextStyle, Float>(TextStyle.class);

	public TextSizes(InjectorBase injector) {
		this.injector = injector;
	}

	/**
	 * Size in scaled pixels. While a style is being fitted, the views that TextSizer builds for it
	 * read 0 here.
	 */
	public float getTextSize(TextStyle style) {
		Float size = sizes.get(style);
		if (size == null) {
			sizes.put(style, 0f);
			size = TextSizer.fitTextSize(injector, style);
			sizes.put(style, size);
		}
		return size;
	}

	public float get(TextStyle style) {
		return getTextSize(style);
	}

	/**
	 * Forgets every size, so they are fitted again for a new screen size.
	 */
	public void reset() {
		sizes.clear();
	}
}
