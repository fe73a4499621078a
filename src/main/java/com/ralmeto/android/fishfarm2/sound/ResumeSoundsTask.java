/*
 * Runs as a scheduled task that resumes every stream the manager tracks, under the stream lock,
 * undoing the pause task's work. It passes each recorded id to the pool and does nothing after
 * release.
 */
package com.ralmeto.android.fishfarm2.sound;

import android.media.SoundPool;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

import java.util.List;

class ResumeSoundsTask extends Task {
	final SoundManager manager;
	
	ResumeSoundsTask(SoundManager manager, InjectorBase context)
	{
		super(context);
		this.manager = manager;
	}
	
	@Override
	protected void execute() {
		SoundPool pool = manager.pool; 
		
		if (manager.released) {
			return;
		}

		synchronized (manager.streamLock) {
			for (SoundId sound : SoundManager.specs.keySet()) {
				List<Integer> streams = manager.streamIds.get(sound);

				if (streams != null) {
					for (int streamId : streams) {
						pool.resume(streamId);
					}
				}
			}
		}
	}
}
