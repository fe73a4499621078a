/*
 * Task that InterstitialScheduler passes to the reward prompt with its backup offer. When it runs
 * it takes the first outcome that applies: the debug dialog when SignatureChecker's debug flag is
 * set, a device-id dialog when no device id is stored, or otherwise a backup request keyed by the
 * stored device id.
 */
package com.ralmeto.android.fishfarm2.googleplay.prompts;

import com.ralmeto.android.fishfarm2.core.SignatureChecker;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.device.DeviceId;
import com.ralmeto.android.fishfarm2.task.Task;

class BackupInterstitialTask extends Task {
	final InterstitialScheduler scheduler;

	BackupInterstitialTask(InterstitialScheduler scheduler, InjectorBase context) {
		super(context);
		this.scheduler = scheduler;
	}

	@Override
	protected void execute() {
		if(SignatureChecker.debugFlag1)
			this.context.getActivityInjector().getDialogs().showDebugDialog();
		else if(!DeviceId.hasDeviceId(this.context))
			this.context.getActivityInjector().getDialogs().showDeviceIdDialog(this.context);
		else
			this.context.getActivityInjector().getBackupService().requestBackup(DeviceId.getDeviceId(this.context));
	}
}
