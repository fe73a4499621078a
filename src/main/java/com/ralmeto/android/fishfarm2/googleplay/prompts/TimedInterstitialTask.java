/*
 * Delayed task scheduled by InterstitialScheduler that shows the sign-in prompt once: it checks
 * autoShowEnabled when it runs and clears it afterward, so duplicate scheduled tasks do nothing.
 */
package com.ralmeto.android.fishfarm2.googleplay.prompts;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.googleplay.ui.dialogs.GooglePlayDialogs;
import com.ralmeto.android.fishfarm2.task.Task;

class TimedInterstitialTask extends Task {
	final InterstitialScheduler scheduler;

	TimedInterstitialTask(InterstitialScheduler scheduler, InjectorBase context) {
		super(context);
		this.scheduler = scheduler;
	}

	@Override
	protected void execute() {
		if(this.scheduler.autoShowEnabled) {
			((GooglePlayDialogs)this.context.getActivityInjector().getDialogs()).showSignInPrompt();
			this.scheduler.autoShowEnabled = false;
		}
	}
}
