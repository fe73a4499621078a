package com.ralmeto.android.fishfarm2.sound;

import com.ralmeto.android.fishfarm2.observable.ChangeListener;

/**
 * Master volume also scales bubble volume, so its changes refresh the bubble streams.
 */
class MasterVolumeListener implements ChangeListener<Integer> {

	final SoundManager manager;

	MasterVolumeListener(SoundManager manager) {
		this.manager = manager;
	}

	@Override
	public void onChanged(Integer oldData, Integer newData, boolean fireForced) {
		manager.requestBubbleVolumeUpdate();
	}
}
