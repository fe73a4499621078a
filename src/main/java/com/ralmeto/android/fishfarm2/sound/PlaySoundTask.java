/*
 * Starts one sound on the manager's pool and throttles sounds that already have as many open
 * streams as they allow. It stops the oldest streams to make room and may reschedule itself, then
 * records the new stream id and start time under the stream lock.
 */
package com.ralmeto.android.fishfarm2.sound;

import android.media.SoundPool;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

import java.util.List;

class PlaySoundTask extends Task {
	final SoundManager manager;
	private final SoundId sound;

	PlaySoundTask(SoundManager manager, InjectorBase context, SoundId sound) {
		super(context);
		this.manager = manager;
		this.sound = sound;
	}

	@Override
	protected void execute() {
		// Volume and rate come from the settings as they are when the task runs, not when the
		// sound was requested.
		long currentTime = context.getActivityInjector().getEnvironment().getClock().currentTime().getMillis();
		StereoVolume volume = sound.volumeFor(context);
		PlaybackRate rate = sound.rateFor(context);
		SoundPool pool = manager.pool;

		if (manager.released) {
			return;
		}

		int soundId = manager.soundIds.get(sound);

		if (soundId == -1) {
			return;
		}

		synchronized (manager.streamLock) {
			Long lastPlayTime = manager.lastPlayTimes.get(sound);
			List<Integer> streams = manager.streamIds.get(sound);

			boolean tooManyStreams = streams.size() >= SoundManager.specs.get(sound).maxStreams;

			// A saturated sound is not restarted within 500 ms of its last start.
			if (tooManyStreams && lastPlayTime != null && lastPlayTime + 500 > currentTime) {
				return;
			}

			// Example: Cash allows one stream and started at 1000 ms; a request at 1300 ms is
			// dropped above, while one at 1600 ms stops the old stream here.
			while (streams.size() >= SoundManager.specs.get(sound).maxStreams) {
				pool.stop(streams.remove(0));
			}

			// Restarts of saturated sounds are spaced at least 100 ms apart.
			if (tooManyStreams) {
				// The manager's last start time is shared by all sounds. If it was 1550 ms, the
				// task reruns 50 ms later, finds room because the old stream is already gone, and
				// plays.
				long diff = currentTime - manager.lastPlayTime;
				if (diff < 100) {
					context.getInventory().schedule(this, 100 - diff);
					return;
				}
			}

			manager.lastPlayTime = currentTime;
		}

		int loopValue = SoundManager.specs.get(sound).looping ? -1 : 0;
		int streamId = manager.startStream(pool, soundId, volume, 1, loopValue, rate);

		synchronized (manager.streamLock) {
			manager.streamIds.get(sound).add(streamId);
			manager.lastPlayTimes.put(sound, currentTime);
		}
	}
}
