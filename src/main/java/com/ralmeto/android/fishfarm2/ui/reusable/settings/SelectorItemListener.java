/*
 * Writes the user's spinner choice back to the selector settings. The adapter item at the chosen
 * position is the option's value as a decimal string, so it is parsed back to an int and stored
 * under the owner's setting kind.
 */
package com.ralmeto.android.fishfarm2.ui.reusable.settings;

import android.view.View;
import android.widget.AdapterView;

class SelectorItemListener implements AdapterView.OnItemSelectedListener {
	
	final SettingsSelectorView owner;

	SelectorItemListener(SettingsSelectorView owner) {
		this.owner = owner;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view,
			int pos, long id) {
		if(pos >= 0) {
			Object state = owner.spinner.getAdapter().getItem(pos);
			if(state != null)
				owner.injector.getResourceLoader().getSettingsState().getSelectorSettings().setValue(owner.kind, Integer.parseInt(state.toString()));
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
	
}
