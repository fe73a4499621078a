/*
 * Pairs a settings screen view with the section it belongs to; both fields are public and can be
 * reassigned.
 */
package com.ralmeto.android.fishfarm2.ui.settings;

import com.ralmeto.android.fishfarm2.ui.InjectableView;

public class SettingsBinding {

	public InjectableView screen;
	public SettingsSection section;
	
	public SettingsBinding(InjectableView screen, SettingsSection section) {
		this.screen = screen;
		this.section = section;
	}
	
}
