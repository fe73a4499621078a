/*
 * Task that SignInCompleteTask schedules 500 ms later when the client's e() check fails. When
 * executed, it reaches the GooglePlayManager through the task's owner field and calls
 * disconnect().
 */
package com.ralmeto.android.fishfarm2.googleplay.services;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class DelayedSignInTask extends Task {
	final SignInCompleteTask owner;

	DelayedSignInTask(SignInCompleteTask signInCompleteTask, InjectorBase context) {
		super(context);
		this.owner = signInCompleteTask;
	}

	@Override
	protected void execute() {
		owner.owner.disconnect();
	}
}
