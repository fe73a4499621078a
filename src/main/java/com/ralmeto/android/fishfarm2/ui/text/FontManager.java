/*
 * Caches one Typeface per FontType: initialize fills the map through FontType.createTypeface,
 * reset empties it, and getFont reads from it, while suspend and reload leave it as it is.
 */
package com.ralmeto.android.fishfarm2.ui.text;

import android.graphics.Typeface;

import com.ralmeto.android.fishfarm2.core.Lifecycle;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;

import java.util.HashMap;

public class FontManager implements Lifecycle {
	HashMap<FontType, Typeface> fonts = new HashMap<FontType, Typeface>();
	InjectorBase app;
	
	public FontManager(InjectorBase app) {
		this.app = app;
	}

	@Override
	public void initialize() {
		loadFonts();
	}
	
	@Override
	public void reset() {
		clearFonts();
	}

	@Override
	public void suspend() {
	}
	
	@Override
	public void reload() {
	}

	private void loadFonts() {
		// Clearing first lets initialize run again without keeping entries from an earlier load.
		clearFonts();
		fonts.put(FontType.wide, FontType.wide.createTypeface(app));
		fonts.put(FontType.narrow, FontType.narrow.createTypeface(app));
		fonts.put(FontType.info, FontType.info.createTypeface(app));		
	}
	
	private void clearFonts() {
		fonts.clear();
	}

	/**
	 * Returns null before initialize or after reset, because the map is then empty.
	 */
	public Typeface getFont(FontType fontType) {
		return fonts.get(fontType);
	}
}
