/*
 * Runs as a scheduled task that reapplies the combined bubble and master volume to every open
 * bubble stream through the sound manager.
 */
package com.ralmeto.android.fishfarm2.sound;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class BubbleVolumeTask extends Task {

	final SoundManager manager;
	
	BubbleVolumeTask(SoundManager manager, InjectorBase context)
	{
		super(context);
		this.manager = manager;
	}

	@Override
	protected void execute() {
		manager.updateBubbleVolumes();
	}
}
