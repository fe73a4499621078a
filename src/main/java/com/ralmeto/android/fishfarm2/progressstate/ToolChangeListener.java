/*
 * Recomputes the controller's level progress whenever the player's level changes; the old and new
 * values are ignored because recalculateProgress rereads the session.
 */
package com.ralmeto.android.fishfarm2.progressstate;

import com.ralmeto.android.fishfarm2.observable.ChangeListener;
import com.ralmeto.android.fishfarm2.wallet.XorInt;

class ToolChangeListener implements ChangeListener<XorInt> {

	final FarmStateController controller;

	ToolChangeListener(FarmStateController controller) {
		this.controller = controller;
	}

	@Override
	public void onChanged(XorInt oldValue, XorInt newValue, boolean fromGui) {
		controller.recalculateProgress();
	}
}
