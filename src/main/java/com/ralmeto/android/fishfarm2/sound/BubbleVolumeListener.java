/*
 * Reacts to any change of the bubble volume setting by asking the sound manager to schedule a
 * volume update for open bubble streams.
 */
package com.ralmeto.android.fishfarm2.sound;

import com.ralmeto.android.fishfarm2.observable.ChangeListener;

class BubbleVolumeListener implements ChangeListener<Integer> {

	final SoundManager manager;

	BubbleVolumeListener(SoundManager manager) {
		this.manager = manager;
	}

	@Override
	public void onChanged(Integer oldData, Integer newData, boolean fireForced) {
		manager.requestBubbleVolumeUpdate();
	}
}
