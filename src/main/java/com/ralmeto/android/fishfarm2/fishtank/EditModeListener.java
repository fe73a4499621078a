/*
 * When the screen mode leaves edit mode, resets the tank behind the currently selected Provider;
 * TankManager registers it on the edit-mode observable during initialize.
 */
package com.ralmeto.android.fishfarm2.fishtank;

import com.ralmeto.android.fishfarm2.modes.ScreenMode;
import com.ralmeto.android.fishfarm2.observable.ChangeListener;

class EditModeListener implements ChangeListener<ScreenMode> {
	
	final TankManager manager;
	
	EditModeListener(TankManager manager) {
		this.manager = manager;
	}
	
	@Override
	public void onChanged(ScreenMode oldValue, ScreenMode newValue, boolean fromUi) {
		if(newValue != ScreenMode.edit && oldValue == ScreenMode.edit) {
			manager.getSelectedTankObservable().getValue().getTank().reset();
		}
	}
}
