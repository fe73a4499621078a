/*
 * Reacts to any change of the bubble pitch setting by asking the sound manager to schedule a rate
 * update for open bubble streams.
 */
package com.ralmeto.android.fishfarm2.sound;

import com.ralmeto.android.fishfarm2.observable.ChangeListener;

class BubblePitchListener implements ChangeListener<Integer> {

	final SoundManager manager;

	BubblePitchListener(SoundManager manager) {
		this.manager = manager;
	}

	@Override
	public void onChanged(Integer oldData, Integer newData, boolean fireForced) {
		manager.requestBubbleRateUpdate();
	}
}
