/*
 * The selectable frame-rate settings, mapping each choice to a target rate, a localized label and
 * an index. getValue and withIndex convert between a constant and its ordinal, so
 * withIndex(m.getValue()) gives back m.
 */
package com.ralmeto.android.fishfarm2.framerate;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.settings.SelectorValue;

public enum FrameRateMode implements SelectorValue {
	low, normal, high, unlimited;

	public int getFps() {
		switch (this) {
		// low is 15, high 60, unlimited 1000 and normal, through the default branch, 30 frames per
		// second.
		case low:  return 15;
		case high: return 60;
		case unlimited: return 1000;
		default:   return 30;
		}
	}

	@Override
	public String getLabel(InjectorBase injector) {
		switch(this) {
		case low:  return injector.getStateHolder().getString(R.string.framerate_mode_low);
		case high: return injector.getStateHolder().getString(R.string.framerate_mode_high);
		case unlimited: return injector.getStateHolder().getString(R.string.framerate_mode_unlimited);
		default:   return injector.getStateHolder().getString(R.string.framerate_mode_normal);
		}

	}

	@Override
	public int getValue() {
		return ordinal();
	}

	@Override
	public SelectorValue withIndex(int index) {
		// An index outside 0 to 3 throws ArrayIndexOutOfBoundsException.
		return FrameRateMode.values()[index];
	}
}
