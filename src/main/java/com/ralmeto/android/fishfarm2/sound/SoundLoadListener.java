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
		// Every sample that reports in lowers the pending count, also one that failed to load
		// (status other than 0), so the queued sounds are not held back.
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
