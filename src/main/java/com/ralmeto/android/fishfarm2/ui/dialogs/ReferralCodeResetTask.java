/*
 * Task scheduled by ReferralCodeCopyTask after a successful email send; its only effect is to set
 * the UI busy flag back to false.
 */
package com.ralmeto.android.fishfarm2.ui.dialogs;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class ReferralCodeResetTask extends Task {

	// Members

	final ReferralCodeCopyTask owner;

	// Methods

	ReferralCodeResetTask(ReferralCodeCopyTask owner, InjectorBase context) {
		super(context);
		this.owner = owner;
	}

	@Override
	protected void execute() {
		context.getActivityInjector().getModel().getUiState().getBusy().setValue(false);
	}

}
