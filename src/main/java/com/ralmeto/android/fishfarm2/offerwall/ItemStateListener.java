package com.ralmeto.android.fishfarm2.offerwall;

import com.ralmeto.android.fishfarm2.modes.FishKind;
import com.ralmeto.android.fishfarm2.observable.ChangeListener;

/**
 * Item state listener.
 */
class ItemStateListener implements ChangeListener<FishKind> {

	private final OfferwallController controller;
	
	ItemStateListener(OfferwallController controller) {
		this.controller = controller;
	}
	
	/**
	 * called by observable when tracked value has changed
	 */
	@Override
	public void onChanged(FishKind oldValue, FishKind newValue, boolean initial) {
		// Recomputes the flag from all of its inputs, so the old, new and initial values are not
		// needed.
		controller.updateVideoRewardState();
	}
}
