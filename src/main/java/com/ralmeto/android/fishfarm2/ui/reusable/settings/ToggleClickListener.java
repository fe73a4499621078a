/*
 * On a click, copies the toggle's current checked state into the activity settings under the
 * owner's kind.
 */
package com.ralmeto.android.fishfarm2.ui.reusable.settings;

import android.view.View;

class ToggleClickListener implements View.OnClickListener
{
	final ToggleSettingView owner;

	ToggleClickListener(ToggleSettingView owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.injector.getActivityInjector().getSettings().set(owner.kind, owner.setup.isChecked());
	}
}
