/*
 * Loads every sample in the manager's spec table into its sound pool, recording each sample id and
 * an empty stream list for each sound. It runs as a task the manager schedules right after setting
 * its pending-load count. A sample whose load throws is stored as -1, and play tasks then skip
 * that sound.
 */
package com.ralmeto.android.fishfarm2.sound;

import android.media.SoundPool;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

import java.util.ArrayList;
import java.util.Map;

class LoadSoundsTask extends Task {
	final SoundManager manager;

	LoadSoundsTask(SoundManager manager, InjectorBase context)
	{
		super(context);
		this.manager = manager;
	}
	
	@Override
	protected void execute() {
		SoundPool pool = manager.pool; 
		
		// A released manager has no pool left to load into, so the maps stay empty.
		if (manager.released) {
			return;
		}

		synchronized (manager.streamLock) {
			for (Map.Entry<SoundId, SoundSpec> entry : SoundManager.specs.entrySet()) {
				int soundId;
				try
				{
					soundId = pool.load(context.getContext(), entry.getValue().resId, 1);
				}
				catch (Throwable th)
				{
					context.getActivityInjector().getLogger().log("SoundPool error while loading: " + th.getMessage());
					soundId = -1;
					// Counts the failed sample as loaded so queued sounds are not held back.
					manager.loadListener.onLoadComplete(manager.pool, -1, 0);
				}

				manager.soundIds.put(entry.getKey(), soundId);
				manager.streamIds.put(entry.getKey(), new ArrayList<Integer>());
			}
		}
	}
}
