/*
 * Runs as a scheduled task that applies the current bubble pitch setting to every open bubble
 * stream through the sound manager.
 */
package com.ralmeto.android.fishfarm2.sound;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class BubbleRateTask extends Task {

	final SoundManager manager;
	
	BubbleRateTask(SoundManager manager, InjectorBase context)
	{
		super(context);
		this.manager = manager;
		
	}

	@Override
	protected void execute() {
		manager.updateBubbleRates();
	}

}
