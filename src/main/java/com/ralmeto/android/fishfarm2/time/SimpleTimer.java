/*
 * Keeps TimerBase's clock logic and does nothing when elapsed game time is reported.
 */
package com.ralmeto.android.fishfarm2.time;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;

public class SimpleTimer extends TimerBase {
	
	public SimpleTimer(InjectorBase injector) {
		super(injector);
	}

	@Override
	protected void onElapsed(TimeValue elapsed) {
		return;
	}

}
