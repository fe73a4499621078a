/*
 * Selectable cache lifetimes that give AbstractCache its eviction age in seconds and a localized
 * label, stored as the constant's ordinal.
 */
package com.ralmeto.android.fishfarm2.rendering.cache;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.settings.SelectorValue;

public enum CachePeriod implements SelectorValue {
	never,
	shorty,
	medium,
	longy;

	public int getDurationSeconds() {
		switch (this) {
			case never:
				return 1;
			case shorty:
				return 15;
			case medium:
				return 60;
		}
		// Only longy reaches here, giving five minutes (300 seconds).
		return 5 * 60;
	}

	@Override
	public String getLabel(InjectorBase injector) {
		switch (this) {
			case longy:
				return injector.getStateHolder().getString(R.string.cache_period_long);
			case medium:
				return injector.getStateHolder().getString(R.string.cache_period_medium);
			case never:
				return injector.getStateHolder().getString(R.string.cache_period_never);
			case shorty:
				return injector.getStateHolder().getString(R.string.cache_period_short);
		}
		return null;
	}

	@Override
	public int getValue() {
		return ordinal();
	}

	@Override
	public SelectorValue withIndex(int index) {
		// Inverse of getValue; an index outside 0 to 3 throws ArrayIndexOutOfBoundsException.
		return values()[index];
	}
}
