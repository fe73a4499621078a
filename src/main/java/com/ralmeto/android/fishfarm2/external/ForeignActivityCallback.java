/*
 * Runs after the settings screen opened by ForeignActivityManager.openSettings returns. If a
 * fallback was given and the activity's settings check is still unresolved, it runs that fallback.
 */
package com.ralmeto.android.fishfarm2.external;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class ForeignActivityCallback extends Task {

	private final Task onFail;
	final ForeignActivityManager owner;

	ForeignActivityCallback(ForeignActivityManager foreignActivityManager, InjectorBase game, Task onFail) {
		super(game);
		owner = foreignActivityManager;
		this.onFail = onFail;
	}

	@Override
	protected void execute() {
		if (onFail != null && context.getActivityInjector().getSettingsCheck().isUnresolved()) {
			onFail.run();
		}
	}

}
