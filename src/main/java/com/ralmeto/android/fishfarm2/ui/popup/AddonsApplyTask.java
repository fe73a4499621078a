/*
 * Task holding an AddonsPopup as owner; when executed it calls g().a().a() through its inherited
 * context, the same call AddonsPopup can make directly.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class AddonsApplyTask extends Task {
	final AddonsPopup owner;

	AddonsApplyTask(final AddonsPopup owner, final InjectorBase injector) {
		super(injector);
		this.owner = owner;
	}

	@Override
	protected void execute() {
		context.g().a().a();
	}
}
