package com.ralmeto.android.fishfarm2.googleplay.features;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.settings.SettingsWriter;

/**
 * The settings part of the Google Play flavour, which has every feature switched on.
 */
public class AlwaysEnabledFeature extends SettingsWriter {

	public AlwaysEnabledFeature(InjectorBase context) {
		super(context);
	}

	@Override
	public boolean isEnabled() {
		return true;
	}
}
