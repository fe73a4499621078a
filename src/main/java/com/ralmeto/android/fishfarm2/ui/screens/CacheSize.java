/*
 * Choices for a cache size setting, each a SelectorValue with a size level of 0, 1, 3 or 5 and a
 * localized label read from string resources.
 */
package com.ralmeto.android.fishfarm2.ui.screens;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.settings.SelectorValue;

public enum CacheSize implements SelectorValue{
		none, small, medium, large;
		
		public int getSizeLevel() {
			switch (this) {
			case small:
				return 1;
			case medium:
				return 3;
			case large:
				return 5;
			case none:
			default:
				return 0;
			}
		}

		@Override
		public String getLabel(InjectorBase injector) {
			switch (this) {
			case small:
				return injector.getStateHolder().getString(R.string.cache_popup_small);
			case medium:
				return injector.getStateHolder().getString(R.string.cache_popup_medium);
			case large:
				return injector.getStateHolder().getString(R.string.cache_popup_large);
			case none:
			default:
				return injector.getStateHolder().getString(R.string.cache_popup_none);
			}
		}

		/**
		 * The stored value is the ordinal, so reordering the constants changes what stored values
		 * mean; withIndex is its inverse.
		 */
		@Override
		public int getValue() {
			return this.ordinal();
		}
		
		@Override
		public SelectorValue withIndex(int index) {
			// Valid indexes are 0 to 3; for example 2 gives medium, and anything outside that
			// range throws ArrayIndexOutOfBoundsException.
			return CacheSize.values()[index];
		}
	}
