/*
 * Settings sections; settingsTop is its single constant.
 */
package com.ralmeto.android.fishfarm2.ui.settings;

public enum SettingsSection {
	settingsTop;
}
