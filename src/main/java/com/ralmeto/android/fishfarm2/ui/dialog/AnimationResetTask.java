/*
 * Task that restores a popup's regular entry animation, but only while that popup's dialog exists
 * and is still showing.
 */
package com.ralmeto.android.fishfarm2.ui.dialog;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class AnimationResetTask extends Task {

	final PopupDialog owner;
	
	AnimationResetTask(PopupDialog owner, InjectorBase injector) {
		super(injector);
		this.owner = owner;
	}

	@Override
	protected void execute() {
		if (owner.dialog != null && owner.dialog.isShowing() ) {
			owner.enterAnimation();
		}
	}
}
