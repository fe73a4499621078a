/*
 * Names the three font families and builds a Typeface for each one, using either the system
 * default or a font loaded from the activity's assets.
 */
package com.ralmeto.android.fishfarm2.ui.text;

import android.graphics.Typeface;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;

public enum FontType {
	wide, narrow, info;

	protected Typeface createTypeface(InjectorBase app) {
		Typeface typeface;
		// Either state-holder flag forces the system default and skips asset loading.
		if (app.getStateHolder().isDefaultFontRequired() || app.getStateHolder().isDefaultFontPreferred()) {
			typeface = Typeface.DEFAULT;
		} else {
			try {
				if (this == narrow) {
					typeface = Typeface.createFromAsset(app.getActivityInjector().getActivity().getAssets(), "fonts/mytupiIMPACTO.ttf");
				} else if (this == wide) {
					typeface = Typeface.createFromAsset(app.getActivityInjector().getActivity().getAssets(), "fonts/Chango-Regular.ttf");
				} else {
					typeface = Typeface.createFromAsset(app.getActivityInjector().getActivity().getAssets(), "fonts/ThonburiBold.ttf");
				}
			} catch (Throwable t) {
				// Catching Throwable means any failure while loading the asset, errors included,
				// still yields the default font instead of propagating.
				typeface = Typeface.DEFAULT;
			}
		}		
		return typeface;
	}
}
