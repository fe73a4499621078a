/*
 * Top-section binding that adds the section's views. It forwards size changes to its screen,
 * casting back to the listener type the constructor takes.
 */
package com.ralmeto.android.fishfarm2.ui.settings;

import android.view.View;

public class SettingsTopBinding extends SettingsBinding {
	
	public View[] views;
	
	public SettingsTopBinding(SettingsChangeListener screen, SettingsSection section, View[] views) {
		super(screen, section);
		this.views = views;
	}
	
	public void onSizeChanged(int width, int height) {
		((SettingsChangeListener)this.screen).onSizeChanged(width, height);
	}

}
