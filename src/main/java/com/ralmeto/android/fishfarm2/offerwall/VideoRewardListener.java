package com.ralmeto.android.fishfarm2.offerwall;

import com.ralmeto.android.fishfarm2.observable.ChangeListener;

/**
 * Video reward listener.
 */
class VideoRewardListener implements ChangeListener<Boolean> {

	private final OfferwallController controller;
	
	VideoRewardListener(OfferwallController controller) {
		this.controller = controller;
	}
	
	/**
	 * called by observable when tracked value has changed
	 */
	@Override
	public void onChanged(Boolean oldValue, Boolean newValue, boolean initial) {
		// Recomputes the flag from all of its inputs, so the old, new and initial values are
		// ignored.
		controller.updateVideoRewardState();
	}
}
