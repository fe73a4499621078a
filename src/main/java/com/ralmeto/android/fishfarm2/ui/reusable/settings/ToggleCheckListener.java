/*
 * Writes the toggle's new checked state into the game-data property for the owner's kind. It fires
 * on programmatic changes too, such as refresh calling setChecked.
 */
package com.ralmeto.android.fishfarm2.ui.reusable.settings;

import android.widget.CompoundButton;

class ToggleCheckListener implements CompoundButton.OnCheckedChangeListener
{
	final ToggleSettingView owner;

	ToggleCheckListener(ToggleSettingView owner)
	{
		this.owner = owner;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		owner.injector.getResourceLoader().getGameData().getProperties().set(owner.kind, isChecked);
	}
}
