/*
 * Runs as a scheduled task that pauses every stream the manager tracks for any sound in the spec
 * table. It holds the stream lock so no play task can add streams midway, and it does nothing once
 * the manager has been released.
 */
package com.ralmeto.android.fishfarm2.sound;

import android.media.SoundPool;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

import java.util.List;

class PauseSoundsTask extends Task {

	final SoundManager manager;
	
	PauseSoundsTask(SoundManager manager, InjectorBase context)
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

				if (streams != null && streams.size() > 0) {
					for (int streamId : streams) {
						pool.pause(streamId);
					}
				}
			}
		}
	}
}
