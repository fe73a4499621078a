package com.ralmeto.android.fishfarm2.googleplay.host;

import com.ralmeto.android.fishfarm2.core.CrashHandler;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;

/**
 * Shows the crash dialog of the game's activity.
 */
class GooglePlayCrashHandler extends CrashHandler {

	GooglePlayCrashHandler(InjectorBase injector) {
		super(injector);
	}

	/**
	 * The activity ends itself; the process is not killed.
	 */
	@Override
	protected int getRecoveryMode() {
		return 0;
	}
}
