package com.ralmeto.android.fishfarm2.sound;

import android.media.SoundPool;

/**
 * Counts finished loads and plays the queued sounds once the last sample reports in.
 */
class SoundLoadListener implements SoundPool.OnLoadCompleteListener {

	final SoundManager manager;

	SoundLoadListener(SoundManager manager) {
		this.manager = manager;
	}

	@Override
	public void onLoadComplete(SoundPool pool, int sampleId, int status) {
		// Only successful loads (status 0) lower the pending count.
		if (status != 0) {
			return;
		}

		synchronized (manager.queueLock) {
			manager.pendingLoads--;
			if (manager.pendingLoads == 0) {
				for (SoundId sound : manager.queuedSounds) {
					manager.playNow(sound);
				}
				manager.queuedSounds.clear();
			}
		}
	}
}
