/*
 * Injectable settings view that is told new width and height values.
 */
package com.ralmeto.android.fishfarm2.ui.settings;

import com.ralmeto.android.fishfarm2.ui.InjectableView;

public interface SettingsChangeListener extends InjectableView {
	public void onSizeChanged(int w, int h);
}
