/*
 * Click handler that passes a new StartNewTask and two null arguments to l().d on every tap. When
 * it runs, the task calls h().a(true).
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import android.view.View;

class StartNewClickListener implements View.OnClickListener {
	final AdvancedSettingsPopup owner;

	StartNewClickListener(final AdvancedSettingsPopup owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(final View arg0) {
		owner.injector.g().l().d(new StartNewTask(this, owner.injector), null, null);
	}
}
