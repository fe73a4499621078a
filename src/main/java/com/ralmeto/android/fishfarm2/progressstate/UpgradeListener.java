/*
 * Recomputes the controller's level progress whenever the player's experience changes; the old and
 * new values are ignored because recalculateProgress rereads the session.
 */
package com.ralmeto.android.fishfarm2.progressstate;

import com.ralmeto.android.fishfarm2.observable.ChangeListener;
import com.ralmeto.android.fishfarm2.wallet.XorLong;

class UpgradeListener implements ChangeListener<XorLong> {

	final FarmStateController controller;

	UpgradeListener(FarmStateController controller) {
		this.controller = controller;
	}

	@Override
	public void onChanged(XorLong oldValue, XorLong newValue, boolean fromGui) {
		controller.recalculateProgress();
	}
}
